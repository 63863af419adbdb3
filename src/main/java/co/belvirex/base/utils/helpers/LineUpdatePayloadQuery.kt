/*
 * Shapes the shipping line update response, asking for user errors through LineUserErrorQuery and
 * the checkout through LineCheckoutQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object LineUpdatePayloadQuery : Storefront.CheckoutShippingLineUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutShippingLineUpdatePayloadQuery) {
        query.userErrors(LineUserErrorQuery).checkout(LineCheckoutQuery)
    }
}
