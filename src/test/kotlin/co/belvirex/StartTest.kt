/*
 * Covers the launch path: loading the configuration from Parse, restoring a stored cart, failing
 * to load when Parse is set up with another application id, and converting an empty app record.
 * The Parse client is process-wide. The failure test therefore sets it up again with the real id
 * in a finally block, so later tests can still load.
 */
package co.belvirex

import co.belvirex.AppRunner.gid
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import co.belvirex.app.BuildConfig
import co.belvirex.app.main.R
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.splash.SplashActivity
import co.belvirex.app.splash.utils.models.ParseApp
import co.belvirex.base.models.app.CartItemRep
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.storeObject
import com.parse.Parse
import com.parse.ParseObject
import com.parse.reinitializeParse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherLoadsTheConfigurationAndOpensTheMainScreen() {
        val main: MainActivity = AppRunner.launch()
        assertEquals("Belvirex Demo", BelvirexConfiguration.app?.title)
        // The shop's domain arrives after the app configuration, so the test waits for it
        // separately.
        AppRunner.waitUntil { BelvirexConfiguration.shop?.primaryDomain?.url != null }
        // Seven menu rows, the positions 0 to 6 that the main-screen tests tap.
        assertEquals(7, main.findViewById<RecyclerView>(R.id.menuRecyclerView).adapter?.itemCount)
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun theSavedCartIsRestored() {
        // Stores one cart entry under "productsRep" before launch: product 201, variant 301,
        // quantity 2. The badge must then read "2", so it counts quantity.
        RuntimeEnvironment.getApplication().storeObject("productsRep", listOf(CartItemRep(
            gid("Product", 201), gid("ProductVariant", 301), 2)))
        val main = AppRunner.launch()
        val badge = main.findViewById<TextView>(R.id.productsCount)
        AppRunner.waitUntil { badge.text == "2" }
    }

    @Test
    fun aConfigurationThatCannotBeLoadedShowsAnErrorInsteadOfTheMainScreen() {
        val context = RuntimeEnvironment.getApplication()
        fun parse(appId: String) = Parse.Configuration.Builder(context).applicationId(appId)
            .clientKey(BuildConfig.PARSE_CLIENT_KEY).server(BuildConfig.PARSE_SERVER_URL).build()
        reinitializeParse(parse("not-this-app"))
        try {
            // Clears the configuration so the splash screen has to load it rather than reuse one
            // left by an earlier test.
            BelvirexConfiguration.app = null
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            // With the wrong id the splash screen shows an error dialog, starts no activity and
            // leaves the configuration null.
            AppRunner.waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            assertNull(shadowOf(splash).nextStartedActivity)
            assertNull(BelvirexConfiguration.app)
        } finally {
            reinitializeParse(parse(BuildConfig.PARSE_APP_ID))
        }
    }

    @Test
    fun anAppRecordWithoutALogoGivesNoLogo() {
        // A record created with no fields must convert to an app whose mainLogo is null.
        assertNull(ParseObject.create(ParseApp::class.java).getAsApp().mainLogo)
    }
}
