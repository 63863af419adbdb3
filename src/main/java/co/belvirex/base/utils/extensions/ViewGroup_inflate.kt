/*
 * Inflates a layout with the ViewGroup as parent and does not attach it unless asked.
 */
package co.belvirex.base.utils.extensions

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup?.inflate(@LayoutRes res: Int, attachToRoot: Boolean = false): View
        = LayoutInflater.from(this?.context).inflate(res, this, attachToRoot)
