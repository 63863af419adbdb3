/*
 * Builds the customerCreate mutation for the given input, asking for the result fields chosen by
 * CustomerCreatePayloadFieldsQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CustomerCreateInput
import com.shopify.buy3.Storefront.MutationQuery
import com.shopify.buy3.Storefront.MutationQueryDefinition

class CustomerCreateMutationQuery(private val input: CustomerCreateInput) : MutationQueryDefinition {

    override fun define(query: MutationQuery) {
        query.customerCreate(input, CustomerCreatePayloadFieldsQuery)
    }
}
