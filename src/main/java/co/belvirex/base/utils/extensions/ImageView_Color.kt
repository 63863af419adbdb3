/*
 * Tints an ImageView with a color given as a string.
 */
package co.belvirex.base.utils.extensions

import android.graphics.PorterDuff
import android.widget.ImageView

fun ImageView.setColor(value: String) {
    // Cleared first, so an unparsable value leaves no old tint.
    colorFilter = null
    value.getAsColor()?.let {
        setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
    }
}

fun ImageView.getColor(): String = ""
