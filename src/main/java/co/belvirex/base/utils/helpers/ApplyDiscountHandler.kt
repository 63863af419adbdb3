/*
 * Chains a discount code onto a checkout-create result. When invoked with the create payload, it
 * applies the code to the returned checkout's ID and passes the apply payload to success.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class ApplyDiscountHandler(private val failure: (exception: Exception) -> Unit,
                                    private val discountCode: String,
                                    private val success: (payload: Storefront.CheckoutDiscountCodeApplyPayload) -> Unit) : (Storefront.CheckoutCreatePayload) -> Unit {
    override fun invoke(payload: Storefront.CheckoutCreatePayload) {
        // A missing checkout leaves nothing to apply the code to, so failure gets an Exception
        // with no message.
        if (payload.checkout == null) {
            failure(Exception())
        } else {
            ShopifyHelper.mutationObservableCall(ShopifyHelper.discountQuery(discountCode, payload.checkout.id), { mutation: Storefront.Mutation ->
                success(mutation.checkoutDiscountCodeApply)
            }, failure)
        }
    }
}
