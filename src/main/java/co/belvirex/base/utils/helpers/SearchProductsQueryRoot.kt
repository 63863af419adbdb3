package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

/**
 * Searches and gets products from shopify
 * productLimit     int max number of items to return
 * cursor           String a cursor that keeps track of pagination the offset position
 * productQuery     String refines the result according to the product attributes passed
 */
class SearchProductsQueryRoot(val productLimit: Int, val cursor: String?, val productQuery: String): Storefront.QueryRootQueryDefinition {
    /**
     * Products are reached through shop, so this root selects only shop and hands the product
     * arguments to SearchProductsShopQuery.
     */
    override fun define(query: Storefront.QueryRootQuery) {
        query.shop(SearchProductsShopQuery(this))
    }
}
