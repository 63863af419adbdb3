/*
 * Robolectric tests of paying: the web checkout hand-off from the cart, the Google Pay flow from
 * masked wallet through the review screen to the full wallet, and the confirmation screen. Wallet
 * and review results are handed to the cart with callOnActivityResult, using PayHelper's request
 * codes or the code the cart used to start the review. Some review-layout views are imported under
 * aliases so they don't clash with cart views of the same name. The store under test declines
 * payment, so the flow ends in a payment-failed alert and the cart keeps its line.
 */
package co.belvirex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import co.belvirex.app.checkout.ConfirmationActivity
import co.belvirex.app.checkout.ReviewOrderActivity
import co.belvirex.base.utils.helpers.CartHelper
import com.google.android.gms.identity.intents.model.UserAddress
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.shopify.buy3.pay.PayHelper
import io.ckl.webview.WebViewActivity
import kotlinx.android.synthetic.main.activity_cart.*
import kotlinx.android.synthetic.main.activity_confirmation.email
import kotlinx.android.synthetic.main.activity_review_order.progressIndicator as reviewProgress
import kotlinx.android.synthetic.main.activity_review_order.recyclerView as reviewLines
import kotlinx.android.synthetic.main.activity_review_order.shipping
import kotlinx.android.synthetic.main.activity_review_order.shippingName
import kotlinx.android.synthetic.main.activity_review_order.shippingRateSpinner
import kotlinx.android.synthetic.main.activity_review_order.submitOrder
import kotlinx.android.synthetic.main.activity_review_order.subtotal as reviewSubtotal
import kotlinx.android.synthetic.main.activity_review_order.tax
import kotlinx.android.synthetic.main.activity_review_order.total as reviewTotal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Test
    fun webCheckoutOpensTheCheckoutPageAndTheUnpaidCartKeepsItsLines() {
        val cart = openCart(Triple(201, 301, 1))
        cart.checkoutButton.performClick()
        val page = AppRunner.nextStarted(cart)
        val checkout = CartHelper.checkout!!
        assertEquals(WebViewActivity::class.java.name, page.component?.className)
        assertTrue(checkout.webUrl.startsWith("http://127.0.0.1:4100/checkouts/"))
        assertEquals(checkout.webUrl, page.getStringExtra("url"))
        assertEquals("CHECKOUT", page.getStringExtra("title"))
        assertTrue(page.getBooleanExtra("should_animate", false))

        val unpaidUntil = System.currentTimeMillis() + 2000
        // Keeps the looper running for two seconds; afterwards the cart must still hold its line,
        // the same checkout total and a visible list.
        AppRunner.waitUntil { System.currentTimeMillis() > unpaidUntil }
        assertEquals(1, CartHelper.products.size)
        assertEquals(checkout.totalPrice, CartHelper.checkout?.totalPrice)
        assertEquals("$59.00", cart.subtotal.text.toString())
        assertEquals(View.GONE, cart.placeholder.visibility)
    }

    @Test
    fun googlePayRunsFromTheWalletThroughTheReviewedOrderToTheDeclinedPayment() {
        val cart = openCart(Triple(201, 301, 1))
        assertEquals(View.VISIBLE, cart.googlePay.visibility)
        cart.googlePay.performClick()
        val walletError = "Google Pay error: We could not process your payment."
        // The first tap on Google Pay ends in the wallet error alert.
        assertEquals(walletError, awaitAlert())

        val address = UserAddress("Jane Doe", "1 Main St", "", "Springfield", "IL", "62701", "US", "5550100")
        // Hands the cart a masked wallet with an address and a card, which makes the cart start
        // the review screen for a result.
        shadowOf(cart).callOnActivityResult(PayHelper.REQUEST_CODE_MASKED_WALLET, Activity.RESULT_OK,
            Intent().putExtra(MaskedWallet.EXTRA_MASKED_WALLET, MaskedWallet(address, arrayOf("Visa 1111"))))
        val reviewIntent = AppRunner.nextStarted(cart)
        // Keeps the request code so review results can be handed back by hand.
        val request = shadowOf(cart).nextStartedActivityForResult.requestCode

        val back = AppRunner.open<ReviewOrderActivity>(reviewIntent).apply { onBackPressed() }
        val shown = ShadowDialog.getLatestDialog()
        shadowOf(cart).callOnActivityResult(request, shadowOf(back).resultCode, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Backing out of review brings up no new dialog, so cancelling is silent.
        assertSame(shown, ShadowDialog.getLatestDialog())

        val review = AppRunner.open<ReviewOrderActivity>(reviewIntent)
        // Review counts as ready once the single line, both shipping rates and the finished
        // progress state all show.
        AppRunner.waitUntil { review.reviewLines.adapter?.itemCount == 1 && review.shippingRateSpinner.adapter?.count == 2 &&
            review.reviewProgress.visibility == View.GONE }
        assertEquals("Jane Doe", review.shippingName.text)
        // 59.00 + 5.50 + 4.72 = 69.22.
        assertEquals(listOf("$59.00", "$5.50", "$4.72", "$69.22 USD"),
            listOf(review.reviewSubtotal, review.shipping, review.tax, review.reviewTotal).map { it.text.toString() })
        review.shippingRateSpinner.setSelection(1)
        // The second rate gives 59.00 + 16.00 + 4.72 = 79.72, with the tax unchanged, and
        // CartHelper's checkout total follows.
        AppRunner.waitUntil { review.reviewTotal.text == "$79.72 USD" && CartHelper.checkout?.totalPrice == BigDecimal("79.72") }
        assertEquals("$16.00", review.shipping.text)

        review.submitOrder.performClick()
        shadowOf(cart).callOnActivityResult(request, shadowOf(review).resultCode, null)
        // Submitting the order returns to the cart, which shows the wallet error again as a new
        // alert.
        assertEquals(walletError, awaitAlert(shown))

        val refused = ShadowDialog.getLatestDialog()
        // A full wallet with a payment token finishes the wallet step, and the store then declines
        // the payment.
        shadowOf(cart).callOnActivityResult(PayHelper.REQUEST_CODE_FULL_WALLET, Activity.RESULT_OK,
            Intent().putExtra(FullWallet.EXTRA_FULL_WALLET, FullWallet("jane@example.com", address, "test-token")))
        assertEquals("Payment failed: Payment declined: this store does not accept payments", awaitAlert(refused))
        // The failed payment leaves the cart line in place.
        assertEquals(1, CartHelper.products.size)
    }

    @Test
    fun confirmationShowsTheBuyersEmail() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ConfirmationActivity::class.java).putExtra("email", "jane@example.com")
        assertEquals("jane@example.com", AppRunner.open<ConfirmationActivity>(intent).email.text.toString())
    }
}
