/*
 * Selects one page of shop products for a SearchProductsQueryRoot, using
 * StandardProductConnectionQuery for the product fields.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class SearchProductsShopQuery(val outer: SearchProductsQueryRoot) : Storefront.ShopQueryDefinition {
    override fun define(query: Storefront.ShopQuery) {
        // first sets the page size, after resumes from the cursor, and query filters by the search
        // text.
        query.products(Storefront.ShopQuery.ProductsArgumentsDefinition { args ->
            args.first(outer.productLimit).after(outer.cursor).query(outer.productQuery)
        }, StandardProductConnectionQuery)
    }
}
