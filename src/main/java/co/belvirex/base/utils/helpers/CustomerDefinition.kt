/*
 * Selects a customer's email, ID and names, plus at most two addresses in reversed order with
 * paging info.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CustomerDefinition : Storefront.CustomerQueryDefinition {
    override fun define(query: Storefront.CustomerQuery) {
        query
            .email()
            .id()
            .displayName()
            .firstName()
            .lastName()
            .addresses(CustomerAddressesArgumentsDefinition, CustomerAddressConnectionDefinition)
    }
}
