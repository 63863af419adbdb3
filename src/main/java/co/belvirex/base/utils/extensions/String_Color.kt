package co.belvirex.base.utils.extensions

import android.graphics.Color

//Parse a color from a string
fun String.getAsColor(): Int? {
    return try {
        // Adds a missing '#', so "ff0000" and "#ff0000" both parse.
        Color.parseColor(if ("#" !in this) "#$this" else this)
    } catch (throwable: Exception) {
        // Unparseable input gives null instead of throwing.
        null
    }
}
