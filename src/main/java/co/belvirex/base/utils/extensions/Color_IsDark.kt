package co.belvirex.base.utils.extensions

import android.graphics.Color

// Dark when the weighted luminance is at most half of the maximum
fun Int.isDark(): Boolean =
    1 - (0.299 * Color.red(this) + 0.587 * Color.green(this) + 0.114 * Color.blue(this)) / 255 >= 0.5
