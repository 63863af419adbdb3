/*
 * Converts dp to pixels by the display density, so at density 2, 8dp gives 16px.
 */
package co.belvirex.base.utils.helpers

import android.content.Context

object DimensionHelper {
    fun convertDpToPixel(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
}
