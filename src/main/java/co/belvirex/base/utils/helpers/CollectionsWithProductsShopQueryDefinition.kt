/*
 * Asks the shop for its first 20 collections, each with title, image and first three products.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CollectionsWithProductsShopQueryDefinition : Storefront.ShopQueryDefinition {
    override fun define(query: Storefront.ShopQuery) {
        query.collections(ShopCollectionsArgumentsDefinition, ShopCollectionsConnectionDefinition)
    }
}
