/*
 * Takes the checkoutEmailUpdate payload from a mutation result and hands it to the success
 * function.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class EmailUpdateCallback(private val success: (Storefront.CheckoutEmailUpdatePayload) -> Unit) : (Storefront.Mutation) -> Unit {

    override fun invoke(result: Storefront.Mutation) {
        success(result.checkoutEmailUpdate)
    }
}
