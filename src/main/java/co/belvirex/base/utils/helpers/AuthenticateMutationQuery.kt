/*
 * Defines the customer-access-token-create mutation for the given input, with the payload fields
 * selected by AuthenticatePayloadQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class AuthenticateMutationQuery(private val input: Storefront.CustomerAccessTokenCreateInput): Storefront.MutationQueryDefinition {

    override fun define(q: Storefront.MutationQuery) {
        q.customerAccessTokenCreate(input, AuthenticatePayloadQuery)
    }
}
