package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForStandardProduct

import com.shopify.buy3.Storefront

/**
 * Requests the standard product fields for the products of a connection
 */
object StandardProductConnectionQuery: Storefront.ProductConnectionQueryDefinition {
    /**
     * Shared singleton, so every product connection using it requests the same product fields.
     */
    override fun define(query: Storefront.ProductConnectionQuery) {
        query.fragmentForStandardProduct()
    }
}
