/*
 * Robolectric tests that drive the account screens the way a user does: launch from the splash
 * screen, open side menu entries, fill forms and tap buttons, then run the main looper until the
 * backend's answer shows. Each AccountScreens helper waits for its target to be shown before
 * acting, because the screens fill asynchronously. The tests cover sign-up, log-in, form and
 * server errors shown in alerts, the log-out confirmation and the orders list, plus the plain
 * helpers for elapsed time and token expiry. Tests that need a logged-in customer get a token
 * through AppRunner.logIn instead of the form.
 */
package co.belvirex

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.account.AccountFragment
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.order.MyOrdersFragment
import co.belvirex.base.utils.extensions.asString
import co.belvirex.base.utils.extensions.elapsedTime
import co.belvirex.base.utils.helpers.UserToken
import co.belvirex.base.utils.helpers.UserTokenHelper
import io.ckl.webview.WebViewActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/** The side menu, forms and alerts of the account screens, as the user reaches them. */
object AccountScreens {

    /**
     * Walks the view tree depth-first and yields each view before its descendants; a view that
     * isn't a group yields only itself. The walk is lazy, so firstOrNull stops at the first match.
     */
    fun View.all(): Sequence<View> = sequenceOf(this) +
        ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    fun MainActivity.openMenu(title: String) {
        val menu = findViewById<RecyclerView>(R.id.menuRecyclerView)
        // Only direct children of the menu list count as entries, so a matching TextView deeper
        // down can't be picked. entry() is computed again after the wait instead of being kept,
        // because the row may not exist before it.
        fun entry() = menu.all().firstOrNull { it.parent === menu && it.findViewById<TextView>(R.id.titleTextView).text == title }
        AppRunner.waitUntil { entry() != null }
        entry()!!.performClick()
    }

    /**
     * Null both when the view is absent and when it or any ancestor is hidden, since isShown
     * checks the whole ancestry.
     */
    fun Activity.shown(id: Int): View? = findViewById<View>(id)?.takeIf { it.isShown }

    fun Activity.text(id: Int) = (shown(id) as? TextView)?.text?.toString()

    /**
     * Waits only for the first field to be shown, so the other fields must already be in the
     * layout by then.
     */
    fun Activity.fill(vararg fields: Pair<Int, String>) {
        AppRunner.waitUntil { shown(fields[0].first) != null }
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
    }

    fun Activity.tap(id: Int) {
        AppRunner.waitUntil { shown(id) != null }
        findViewById<View>(id).performClick()
    }

    /** The alert that [action] shows. */
    fun alertAfter(action: () -> Unit): Dialog {
        // Records the current latest dialog so an alert already on screen isn't mistaken for the
        // new one.
        val before = ShadowDialog.getLatestDialog()
        action()
        // The new alert must be a different Dialog instance and must be showing.
        AppRunner.waitUntil { ShadowDialog.getLatestDialog().let { it !== before && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * True when every given text appears in some TextView of the dialog; order and extra texts
     * don't matter.
     */
    fun Dialog.shows(vararg texts: String) = window!!.decorView.all().mapNotNull { (it as? TextView)?.text?.toString() }.toList().containsAll(texts.toList())
}

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Login fields of a customer the backend already has, spread into fill().
     */
    private val jane = arrayOf(R.id.emailAddressEditText to "jane@example.com", R.id.passwordEditText to "secret123")

    @Test
    fun signingUpFromMyAccountLogsTheNewCustomerIn() = with(AccountScreens) {
        val main = AppRunner.launch()
        main.openMenu("My Account")
        // nanoTime makes the email unique on every run, so sign-up isn't refused as already taken.
        val email = "ada${System.nanoTime()}@example.com"
        main.fill(R.id.fullNameEditText to "Ada King Lovelace", R.id.emailAddressEditText to email, R.id.passwordEditText to "pass1234")
        main.tap(R.id.signupButton)
        // The account view showing the new email proves that sign-up also logged the customer in.
        AppRunner.waitUntil { main.text(R.id.email) == email }
        assertEquals("Ada King Lovelace", main.text(R.id.name))
        assertEquals(main.getString(R.string.no_address), main.text(R.id.address))
        // A token was saved and its expiry lies in the future.
        assertFalse(UserTokenHelper.isExpired(UserTokenHelper.getUserToken(main)))
    }

    @Test
    fun logInTakesOneSwapTapAndMyAccountShowsTheCustomerAndOpensMyOrders() = with(AccountScreens) {
        val main = AppRunner.launch()
        main.openMenu("My Account")
        // The account entry opens the sign-up form, and one swap tap switches it to the login
        // form.
        main.tap(R.id.fragmentSwapActionTextView)
        AppRunner.waitUntil { main.shown(R.id.loginButton) != null }
        main.fill(*jane)
        main.tap(R.id.loginButton)
        AppRunner.waitUntil { main.text(R.id.email) == "jane@example.com" }
        assertEquals("Jane Doe", main.text(R.id.name))
        // The default address shows its street lines, then city, region and country on one line.
        assertEquals("12 Market Street\nApt 4\nSpringfield, IL US", main.text(R.id.address))
        main.tap(R.id.ordersButton)
        AppRunner.waitUntil { main.supportFragmentManager.findFragmentById(R.id.container) is MyOrdersFragment }
    }

    @Test
    fun accessErrorsShowInAnAlertTitledByTheFormInUse() = with(AccountScreens) {
        val main = AppRunner.launch()
        main.openMenu("My Account")
        val signUp = main.getString(R.string.sign_up_error)
        // An empty sign-up form is refused with the name error, under the sign-up error title.
        assertTrue(alertAfter { main.tap(R.id.signupButton) }.shows(signUp, main.getString(R.string.name_error_message)))
        main.fill(R.id.fullNameEditText to "Jane Doe", *jane)
        // With valid fields but an email already in use, the server's message appears under the
        // same title.
        assertTrue(alertAfter { main.tap(R.id.signupButton) }.shows(signUp, "Email has already been taken"))
        main.tap(R.id.fragmentSwapActionTextView)
        AppRunner.waitUntil { main.shown(R.id.loginButton) != null }
        main.fill(R.id.emailAddressEditText to "jane@example.com", R.id.passwordEditText to "wrong")
        // The login form has its own error title, followed by the server's message for the wrong
        // password.
        assertTrue(alertAfter { main.tap(R.id.loginButton) }.shows(main.getString(R.string.login_error), "Unidentified customer"))
    }

    @Test
    fun loggingOutAsksFirstThenShowsTheFormAgain() = with(AccountScreens) {
        val main = AppRunner.launch()
        // Logs in through the storefront call directly, so the Orders entry shows the logged-in
        // screen with its logout button.
        AppRunner.logIn(main)
        main.openMenu("Orders")
        AppRunner.waitUntil { main.shown(R.id.logoutButton) != null }
        val dialog = alertAfter { main.tap(R.id.logoutButton) } as AlertDialog
        assertTrue(dialog.shows(main.getString(R.string.sure_log_out)))
        // Confirming the dialog clears the saved token and brings back the sign-up form.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRunner.waitUntil { main.shown(R.id.signupButton) != null }
        assertNull(UserTokenHelper.getUserToken(main))
        assertNull(main.shown(R.id.logoutButton))
    }

    @Test
    fun ordersListTheCustomersOrdersAndOpenTheirStatusPageOrAskToLogIn() = with(AccountScreens) {
        val main = AppRunner.launch()
        AppRunner.logIn(main)
        main.openMenu("Orders")
        // Finds the row by its total among the list's current children, which are only the rows
        // bound so far.
        fun row() = main.findViewById<ViewGroup>(R.id.recyclerView).let { list -> (0 until list.childCount).map(list::getChildAt) }
            .firstOrNull { it.findViewById<TextView>(R.id.orderTotal)?.text == "$111.24" }
        AppRunner.waitUntil { row() != null }
        assertEquals("Red Canvas Sneaker", row()!!.findViewById<TextView>(R.id.orderDescription).text)
        // The date is checked as a relative pattern, so the test doesn't depend on today's date;
        // only years or months are accepted.
        assertTrue(row()!!.findViewById<TextView>(R.id.orderDate).text.matches(Regex("\\d+ (year|month)s? ago")))
        row()!!.performClick()
        val page = AppRunner.nextStarted(main)
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertEquals("http://127.0.0.1:4100/orders/1001", page.getStringExtra("url"))
        assertEquals("ORDER", page.getStringExtra("title"))

        // Clearing the token stands for a logged-out customer; going Home first makes the Orders
        // entry load again.
        UserTokenHelper.saveUserToken(main, null)
        main.openMenu("Home")
        main.openMenu("Orders")
        // Without a token, Orders shows the account form instead of the list.
        AppRunner.waitUntil { main.supportFragmentManager.findFragmentById(R.id.container) is AccountFragment }
    }

    @Test
    fun elapsedTimeNamesTheLargestUnitInSingularOrPlural() {
        val context = RuntimeEnvironment.getApplication()
        val now = DateTime.now()
        // No elapsed time reads as "Just now".
        assertEquals("Just now", now.elapsedTime(context))
        // One day and five hours still names days, cut down to 1 and written in the singular.
        assertEquals("1 day ago", now.minusDays(1).minusHours(5).elapsedTime(context))
        assertEquals("3 days ago", now.minusDays(3).elapsedTime(context))
        // 15 days crosses into weeks: 15 / 7 cut down gives 2 weeks, the largest whole unit.
        assertEquals("2 weeks ago", now.minusDays(15).elapsedTime(context))
    }

    @Test
    fun aTokenIsExpiredWhenMissingOrPastItsExpiry() {
        // A missing token counts as expired.
        assertTrue(UserTokenHelper.isExpired(null))
        assertTrue(UserTokenHelper.isExpired(UserToken("t", DateTime.now().minusMinutes(1).asString)))
        assertFalse(UserTokenHelper.isExpired(UserToken("t", DateTime.now().plusDays(1).asString)))
    }

    @Test
    fun aTokenExpiryIsWrittenAndReadInUtcWhateverTheDeviceZone() {
        val zone = TimeZone.getDefault()
        // A zone five hours off UTC in January makes any local-time formatting or parsing show up
        // as a shift.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val expiry = DateTime(2027, 1, 15, 12, 0, DateTimeZone.UTC)
            // Written with a Z suffix in UTC, not in the device's zone.
            assertEquals("2027-01-15T12:00:00Z", expiry.asString)
            assertEquals(expiry.toDate(), UserToken("t", expiry.asString).expiration)
        } finally {
            // Restores the JVM default zone so later tests aren't affected.
            TimeZone.setDefault(zone)
        }
    }
}
