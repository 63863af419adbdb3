/*
 * Requests only the hasNextPage flag for the customer's address connection.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CustomerPageInfoDefinition: Storefront.PageInfoQueryDefinition {
    override fun define(query: Storefront.PageInfoQuery) {
        query.hasNextPage()
    }
}
