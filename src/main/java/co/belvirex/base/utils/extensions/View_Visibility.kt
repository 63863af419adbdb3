/*
 * Shorthands set a view's visibility; gone frees its layout space, invisible keeps it.
 */
package co.belvirex.base.utils.extensions

import android.view.View

inline fun View.visible() { visibility = View.VISIBLE }
inline fun View.gone() { visibility = View.GONE }
inline fun View.invisible() { visibility = View.INVISIBLE }
