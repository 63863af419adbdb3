/*
 * Robolectric tests of the cart. Lines are seeded by writing the stored cart under the productsRep
 * key before launch, so the app restores them as after a restart, and the cart is then opened from
 * the main screen's icon. The tests check counts, subtotal and persistence after each change,
 * discount codes and the checkout hand-off, and that CartHelper reuses one checkout until the cart
 * changes. The top-level helpers are shared with other test files.
 */
package co.belvirex

import co.belvirex.AppRunner.gid
import android.app.Dialog
import android.graphics.Paint
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.cart.CartActivity
import co.belvirex.app.main.main.MainActivity
import co.belvirex.base.models.app.CartItemRep
import co.belvirex.base.utils.extensions.retrieveStoredCart
import co.belvirex.base.utils.extensions.storeObject
import co.belvirex.base.utils.helpers.CartHelper
import com.shopify.buy3.Storefront
import kotlinx.android.synthetic.main.activity_cart.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Launches the app with these saved (product, variant, count) lines, once they are restored. */
internal fun launchWith(vararg lines: Triple<Int, Int, Int>): MainActivity {
    // Stores the (product, variant, count) triples as CartItemRep entries with storefront ids,
    // under the key the app reads at start.
    RuntimeEnvironment.getApplication().storeObject("productsRep",
        lines.map { (p, v, n) -> CartItemRep(gid("Product", p), gid("ProductVariant", v), n) })
    // Waits until every line is restored, since restoring finishes after launch returns.
    return AppRunner.launch().also { AppRunner.waitUntil { CartHelper.products.size == lines.size } }
}

/** Opens the cart from the main screen's cart icon. */
internal fun openCart(vararg lines: Triple<Int, Int, Int>): CartActivity {
    val main = launchWith(*lines)
    main.findViewById<View>(R.id.cartClick).performClick()
    // The cart icon only records an intent under Robolectric, so the test builds CartActivity from
    // that intent.
    return AppRunner.open(AppRunner.nextStarted(main))
}

/** Waits for a dialog other than [previous] and answers "title: message". */
internal fun awaitAlert(previous: Dialog? = null): String {
    AppRunner.waitUntil { ShadowDialog.getLatestDialog().let { it !== previous && it?.isShowing == true } }
    val dialog = ShadowDialog.getLatestDialog()
    // Reads the standard AlertDialog title and message views.
    return "${dialog.findViewById<TextView>(R.id.alertTitle).text}: ${dialog.findViewById<TextView>(android.R.id.message).text}"
}

@RunWith(RobolectricTestRunner::class)
class CartTest {

    private fun CartActivity.tap(row: Int, button: Int) {
        recyclerView.getChildAt(row).findViewById<View>(button).performClick()
        // Moves the looper clock 300 ms ahead so work posted with a delay after the tap runs,
        // which idle() alone would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    @Test
    fun cartShowsLinesCountsAndSubtotalAndSavesEveryChange() {
        val cart = openCart(Triple(201, 301, 1), Triple(212, 322, 2))
        AppRunner.waitUntil { cart.recyclerView.childCount == 2 }
        // The count sums line quantities: 1 + 2 = 3 items.
        assertEquals("3 items", cart.itemsCount.text)
        assertEquals("$249.00", cart.subtotal.text)
        // With no discount there is no separate total.
        assertEquals(View.GONE, cart.total.visibility)

        cart.tap(0, R.id.addItemCount)
        // One more unit of the first line adds 308.00 − 249.00 = 59.00, the price of variant 301.
        AppRunner.waitUntil { cart.subtotal.text == "$308.00" }
        assertEquals("2", cart.recyclerView.getChildAt(0).findViewById<TextView>(R.id.count).text)
        assertEquals("4 items", cart.itemsCount.text)

        cart.tap(1, R.id.decreaseItemCount)
        cart.tap(1, R.id.decreaseItemCount)
        AppRunner.waitUntil { cart.recyclerView.childCount == 1 }
        assertEquals("2 items", cart.itemsCount.text)
        // Taking both units off line two removes that line at zero and leaves 2 × 59.00 = 118.00.
        assertEquals("$118.00", cart.subtotal.text)
        // The stored cart was rewritten and now holds only the first line, at count 2.
        val saved = cart.retrieveStoredCart("productsRep")!!.single()
        assertEquals(listOf(gid("ProductVariant", 301), 2), listOf(saved.variantId, saved.count))
    }

    @Test
    fun anUnknownDiscountCodeIsRefusedAndSave10LowersTheTotalAndKeepsTheCheckoutPage() {
        val cart = openCart(Triple(201, 301, 1))
        fun enter(code: String) {
            cart.discountCode.performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The code goes into the dialog's input field, and the positive button submits it.
            dialog.findViewById<EditText>(R.id.input)!!.setText(code)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        enter("NOPE")
        // An unknown code is refused with an alert that quotes it.
        assertEquals("Invalid discount code: NOPE is not valid", awaitAlert())

        enter("SAVE10")
        AppRunner.waitUntil { cart.total.visibility == View.VISIBLE }
        assertEquals("Discount code SAVE10 applied", cart.discountCode.text)
        assertEquals(cart.getColor(R.color.cart_discount_color_green), cart.discountCode.currentTextColor)
        assertEquals("$59.00", cart.subtotal.text)
        // SAVE10 takes 1.65 off 59.00, giving 57.35; the subtotal stays on screen, struck through.
        assertEquals("$57.35", cart.total.text)
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, cart.subtotal.paintFlags)

        cart.checkoutButton.performClick()
        // Checkout opens the web page of the checkout that CartHelper holds.
        assertEquals(CartHelper.checkout!!.webUrl, AppRunner.nextStarted(cart).getStringExtra("url"))
    }

    @Test
    fun aCheckoutIsReusedUntilTheCartChanges() {
        launchWith(Triple(201, 301, 1))
        val line = CartHelper.products.single()
        var asked = false
        fun checkout(): Storefront.Checkout {
            var result: Storefront.Checkout? = null
            // A non-null return is taken to mean a new checkout request went out; null means the
            // held checkout was handed back.
            asked = CartHelper.checkout(null, { result = it }, { throw it }) != null
            AppRunner.waitUntil { result != null }
            return result!!
        }
        val first = checkout()
        assertTrue(asked)
        // A second call with no cart change returns the same object without sending a request.
        assertSame(first, checkout())
        assertFalse(asked)

        CartHelper.addItemCount(line)
        // Any count change drops the held checkout.
        assertNull(CartHelper.checkout)
        val second = checkout()
        assertNotEquals(first.id, second.id)
        // The new checkout carries the new quantity.
        assertEquals(2, second.lineItems.edges.single().node.quantity)

        CartHelper.decreaseItemCount(line)
        assertEquals(1, line.count)
        // Going back to count 1 still builds a new checkout instead of reusing the first one.
        assertNotEquals(second.id, checkout().id)
    }
}
