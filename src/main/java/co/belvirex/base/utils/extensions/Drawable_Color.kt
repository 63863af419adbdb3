/*
 * Tints drawables from a color string and applies the tint to each of a TextView's compound
 * drawables.
 */
package co.belvirex.base.utils.extensions

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.widget.TextView

fun Drawable.setColor(value: String) {
    // Cleared first, so an unparsable value leaves the drawable untinted rather than keeping the
    // old tint.
    colorFilter = null
    value.getAsColor()?.let { setColorFilter(it, PorterDuff.Mode.SRC_ATOP) }
}

fun TextView.setDrawableColor(value: String) {
    compoundDrawablesRelative.forEach { it?.setColor(value) }
}

val Drawable.color: String get() = ""

val TextView.drawableColor: String get() = ""
