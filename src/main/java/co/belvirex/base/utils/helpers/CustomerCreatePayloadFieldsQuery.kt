/*
 * Chooses what customerCreate returns: the new customer's fields from CustomerFieldsQuery and the
 * user errors from CustomerCreateUserErrorFieldsQuery, both of which CustomerCreateSuccessHandler
 * reads.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CustomerCreatePayloadQuery
import com.shopify.buy3.Storefront.CustomerCreatePayloadQueryDefinition

object CustomerCreatePayloadFieldsQuery : CustomerCreatePayloadQueryDefinition {

    override fun define(query: CustomerCreatePayloadQuery) {
        query
                .customer(CustomerFieldsQuery)
                .userErrors(CustomerCreateUserErrorFieldsQuery)
    }
}
