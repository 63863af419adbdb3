/*
 * Requests shop products filtered by ProductsTagsArguments, with each product's fields selected by
 * TagsProductConnectionQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductsTagsShopQuery(val outer: ProductsTagsRootQuery) : Storefront.ShopQueryDefinition {
    override fun define(q: Storefront.ShopQuery) {
        q.products(ProductsTagsArguments(this), TagsProductConnectionQuery)
    }
}
