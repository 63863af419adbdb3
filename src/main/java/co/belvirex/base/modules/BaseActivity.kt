package co.belvirex.base.modules

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager

import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.isDark
import co.belvirex.base.utils.helpers.ShopifyHelper

/**
 *
 * This base activity class is used to manage common functionality used across all activities.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no app configuration is loaded, this schedules a restart and finishes the activity.
        setupStatusBar()

        // This still runs after setupStatusBar has triggered a restart, because finish() does not
        // stop onCreate.
        ShopifyHelper.checkForClient(this)
    }

    /**
     * Restarts the application.
     */
    fun restartApp() {
        // The launcher intent, with the CLEAR_TASK flags added below, starts the app in a fresh
        // task and discards the current back stack.
        val mStartActivity = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val mPendingIntent = PendingIntent.getActivity(baseContext, 0, mStartActivity,
            PendingIntent.FLAG_ONE_SHOT)
        // Relaunch shortly after this activity finishes
        val mgr = baseContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake the device, so the relaunch fires about 100 ms later, or when the
        // device next wakes.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)

        finish()
    }

    /**
     * Sets up the status bar color and icon contrast for the given activity.
     */
    private fun setupStatusBar() {

        (BelvirexConfiguration.app  ?: run { restartApp(); return }).settings?.themeOptions?.color1?.getAsColor()?.let { it ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = it

            // The light status bar flag exists only from API 23 (M), so older versions keep light
            // icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decor = window.decorView
                // Dark icons only on a light status bar
                if (it.isDark()) {
                    // This clears every flag on the decor view, not only the light status bar
                    // flag.
                    decor.systemUiVisibility = 0
                } else {
                    decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }
}
