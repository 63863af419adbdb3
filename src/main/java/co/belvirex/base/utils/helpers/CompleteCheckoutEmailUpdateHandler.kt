/*
 * Runs after a checkout's email update and goes on to complete that checkout with the tokenized
 * payment. A non-null payment is passed to success, and errors go to failure.
 */
package co.belvirex.base.utils.helpers

import com.google.android.gms.wallet.FullWallet
import com.shopify.buy3.Storefront

internal class CompleteCheckoutEmailUpdateHandler(private val paymentInput: Storefront.TokenizedPaymentInput?,
                                                  private val fullWallet: FullWallet?,
                                                  private val checkout: Storefront.Checkout,
                                                  private val success: (payment: Storefront.Payment) -> Unit,
                                                  private val failure: (exception: Exception) -> Unit): (Storefront.CheckoutEmailUpdatePayload) -> Unit {
    
    override fun invoke(payload: Storefront.CheckoutEmailUpdatePayload) {
        // The update payload itself is not read, and paymentInput must be non-null here or the !!
        // throws.
        ShopifyHelper.completeCheckout(checkout, paymentInput!!, { it?.let(success) }, failure)
    }
}
