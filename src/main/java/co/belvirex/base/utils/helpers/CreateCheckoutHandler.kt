/*
 * Unwraps the checkout-create payload from the mutation response and hands it to success without
 * checking it.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CreateCheckoutHandler(private val success: (payload: Storefront.CheckoutCreatePayload) -> Unit): (Storefront.Mutation) -> Unit{

    override fun invoke(mutation: Storefront.Mutation) {
        success(mutation.checkoutCreate)
    }
}
