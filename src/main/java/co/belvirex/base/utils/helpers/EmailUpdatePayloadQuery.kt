/*
 * Shapes the email update response, asking for user errors through EmailUserErrorQuery and the
 * checkout through EmailCheckoutQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object EmailUpdatePayloadQuery : Storefront.CheckoutEmailUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutEmailUpdatePayloadQuery) {
        query.userErrors(EmailUserErrorQuery).checkout(EmailCheckoutQuery)
    }
}
