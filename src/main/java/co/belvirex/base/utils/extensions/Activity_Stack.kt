/*
 * Exposes the app's task list from ActivityManager, fetched anew on each read.
 */
package co.belvirex.base.utils.extensions

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

val Activity.stack: MutableList<ActivityManager.AppTask>
    get() {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.appTasks
    }
