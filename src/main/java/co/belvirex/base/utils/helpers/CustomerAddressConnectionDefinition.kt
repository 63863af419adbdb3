/*
 * Shapes a customer's address list: whether more pages follow, plus the fields of each edge's
 * address node.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CustomerAddressConnectionDefinition: Storefront.MailingAddressConnectionQueryDefinition {
    override fun define(query: Storefront.MailingAddressConnectionQuery) {
        query
            .pageInfo(CustomerPageInfoDefinition)
            .edges(CustomerAddressEdgeDefinition)
    }
}
