/*
 * Sets the shop products search arguments from ProductsTagsRootQuery: page size, cursor, a search
 * string that ShopifyHelper.createTagsQuery builds from collection title and tags, and relevance
 * sorting.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductsTagsArguments(val outer: ProductsTagsShopQuery) : Storefront.ShopQuery.ProductsArgumentsDefinition {
    override fun define(args: Storefront.ShopQuery.ProductsArguments) {
        args.first(outer.outer.productLimit)
            .after(outer.outer.cursor)
            .query(ShopifyHelper.createTagsQuery(outer.outer.collectionTitle, outer.outer.tags))
            .sortKey(Storefront.ProductSortKeys.RELEVANCE)
    }
}
