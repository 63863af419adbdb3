package co.belvirex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.splash.SplashActivity
import co.belvirex.base.utils.extensions.asString
import co.belvirex.base.utils.extensions.getAsBase64
import co.belvirex.base.utils.helpers.CartHelper
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.UserToken
import co.belvirex.base.utils.helpers.UserTokenHelper
import co.belvirex.base.utils.helpers.WishListHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the app as its user does: from the launcher, idling the main looper while the backends answer. */
object AppRunner {

    /** A storefront id, as the app builds it: base64 of gid://shopify/<type>/<n>. */
    fun gid(type: String, n: Int) = "gid://shopify/$type/$n".getAsBase64()

    fun waitUntil(timeoutMs: Long = 20000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(20)
        }
    }

    /** The intent the activity starts next, once it starts one. */
    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** Starts the app from its launcher; the app objects that outlive a test start empty. */
    fun launch(): MainActivity {
        CartHelper.clear()
        WishListHelper.wishList = null
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        return open(nextStarted(splash))
    }

    /** Logs in through the app's own storefront call and stores the token as the account screen does. */
    fun logIn(context: android.content.Context, email: String = "jane@example.com", password: String = "secret123") {
        var token: UserToken? = null
        ShopifyHelper.authenticate(email, password, { accessToken, expiresAt -> token = UserToken(accessToken, expiresAt.asString) }, { throw AssertionError(it) })
        waitUntil { token != null }
        UserTokenHelper.saveUserToken(context, token)
    }
}
