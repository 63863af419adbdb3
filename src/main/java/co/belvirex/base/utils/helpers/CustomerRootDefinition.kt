/*
 * Fetches the customer tied to the given access token, with fields from CustomerDefinition.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CustomerRootDefinition(private val token: String): Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.customer(token, CustomerDefinition)
    }
}
