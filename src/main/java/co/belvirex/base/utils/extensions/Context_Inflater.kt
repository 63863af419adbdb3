/*
 * Gets the system LayoutInflater from any Context and inflates layouts with no parent, so the root
 * element's layout params are dropped.
 */
package co.belvirex.base.utils.extensions

import android.content.Context
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View

val Context.layoutInflater: LayoutInflater get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

fun Context.inflate(@LayoutRes res: Int): View = layoutInflater.inflate(res, null)
