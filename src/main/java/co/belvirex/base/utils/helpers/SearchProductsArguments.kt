/*
 * Fills the shop products search arguments from values two levels up through outer.outer: page
 * size, cursor, search text and relevance sorting.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class SearchProductsArguments(val outer: SearchProductsShopQuery) :
    Storefront.ShopQuery.ProductsArgumentsDefinition {
    override fun define(args: Storefront.ShopQuery.ProductsArguments) {
        args.first(this.outer.outer.productLimit)
            .after(this.outer.outer.cursor)
            .sortKey(Storefront.ProductSortKeys.RELEVANCE)
            .query(this.outer.outer.productQuery)
    }
}
