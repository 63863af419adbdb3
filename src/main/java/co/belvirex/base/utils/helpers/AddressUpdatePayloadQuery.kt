/*
 * Shapes the shipping address update response, asking for user errors through
 * AddressUserErrorQuery and the checkout through AddressCheckoutQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object AddressUpdatePayloadQuery : Storefront.CheckoutShippingAddressUpdatePayloadQueryDefinition {
    override fun define(query: Storefront.CheckoutShippingAddressUpdatePayloadQuery) {
        query.userErrors(AddressUserErrorQuery).checkout(AddressCheckoutQuery)
    }
}
