/*
 * Unwraps each address edge to its node and applies CustomerAddressDefinition's fields.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CustomerAddressEdgeDefinition: Storefront.MailingAddressEdgeQueryDefinition {
    override fun define(query: Storefront.MailingAddressEdgeQuery) {
        query.node(CustomerAddressDefinition)
    }
}
