/*
 * Selects the created checkout through CheckoutFieldsQuery and any user errors through
 * CheckoutUserErrorQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CheckoutPayloadQuery: Storefront.CheckoutCreatePayloadQueryDefinition {

    override fun define(q: Storefront.CheckoutCreatePayloadQuery) {
        q.checkout(CheckoutFieldsQuery)
                .userErrors(CheckoutUserErrorQuery)
    }
}
