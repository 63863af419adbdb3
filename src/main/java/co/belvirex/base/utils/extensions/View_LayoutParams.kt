/*
 * Extension members size a view relative to the screen width, which each of them reads again from
 * the default display's metrics through the WindowManager. Each one assigns the view's
 * layoutParams, and the kind of params it builds or casts to ties it to a particular parent:
 * ConstraintLayout, Toolbar or RelativeLayout.
 */
package co.belvirex.base.utils.extensions

import android.content.Context
import android.support.annotation.Dimension
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.Toolbar
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import co.belvirex.base.utils.helpers.DimensionHelper

// Full screen width; height is the screen width divided by the multiplier.
inline var View.multiplier: Float
    get() = TODO("Not implemented")
    set(widthMultiplier) = run {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // For example, a 1080 px wide screen with a multiplier of 2f gives 1080 by 540; toInt
        // truncates the Float quotient. The fresh params carry no margins or constraints from the
        // view's old ones.
        layoutParams = ConstraintLayout.LayoutParams(screenWidth, (screenWidth / widthMultiplier).toInt())
    }

inline var View.widthPercentage: Int
    get() = TODO("Not implemented")
    set(widthPercentage) = run {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // The multiplication comes before the division, so 50 on a 1080 px screen gives 540, and
        // integer division truncates only once.
        val width = ((widthPercentage * dm.widthPixels) / 100)
        // The width is centred horizontally in the Toolbar and the height wraps the content.
        layoutParams = Toolbar.LayoutParams(width, Toolbar.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
    }

inline var View.constraintPercentage: Int
    get() = TODO("Not implemented")
    set(constraintPercentage) = run {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        val width = ((constraintPercentage * dm.widthPixels) / 100)
        // The view must already have RelativeLayout.LayoutParams or the cast throws; its existing
        // rules and margins stay and only the width changes.
        layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
            this.width = width
        }
    }

inline fun View.setWidthAsHalf(@Dimension(unit = Dimension.DP) padding: Float = 4f) {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val dm = DisplayMetrics()
    val margin = DimensionHelper.convertDpToPixel(padding, context)
    wm.defaultDisplay.getMetrics(dm)
    // The dp padding is converted to pixels before subtracting; if it gives 8 px, a 1080 px screen
    // yields 540 − 8 = 532.
    val width = ((dm.widthPixels / 2) - margin).toInt()
    layoutParams = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT)
}
