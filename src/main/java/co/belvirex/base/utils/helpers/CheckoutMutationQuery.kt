/*
 * Defines the checkout-create mutation for the given input, with the payload fields selected by
 * CheckoutPayloadQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CheckoutMutationQuery(private val input: Storefront.CheckoutCreateInput): Storefront.MutationQueryDefinition {

    override fun define(q: Storefront.MutationQuery) {
        q.checkoutCreate(input, CheckoutPayloadQuery)
    }
}
