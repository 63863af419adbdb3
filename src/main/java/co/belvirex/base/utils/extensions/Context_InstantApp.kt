/*
 * Reports whether the app runs as an instant app, via the InstantApps library.
 */
package co.belvirex.base.utils.extensions

import android.content.Context

import com.google.android.instantapps.InstantApps

fun Context.isInstantApp() = InstantApps.isInstantApp(this)
