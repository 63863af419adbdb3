/*
 * Takes the checkoutShippingLineUpdate payload from a mutation result and hands it to the success
 * function.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class LineUpdateCallback(private val success: (Storefront.CheckoutShippingLineUpdatePayload) -> Unit) : (Storefront.Mutation) -> Unit {

    override fun invoke(result: Storefront.Mutation) {
        success(result.checkoutShippingLineUpdate)
    }
}
