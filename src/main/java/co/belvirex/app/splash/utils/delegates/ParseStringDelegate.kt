/*
 * Backs a String? property of a ParseObject with the Parse column named exactly like the property,
 * reading through getString and writing through put or remove.
 */
package co.belvirex.app.splash.utils.delegates

import com.parse.ParseObject

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Reads and writes the Parse column named like the property.
 */
class ParseStringDelegate : ReadWriteProperty<ParseObject, String?> {
    override fun getValue(thisRef: ParseObject, property: KProperty<*>): String? = thisRef.getString(property.name)

    override fun setValue(thisRef: ParseObject, property: KProperty<*>, value: String?) {
        // Assigning null removes the column instead of storing a null value.
        if (value == null) thisRef.remove(property.name) else thisRef.put(property.name, value)
    }
}
