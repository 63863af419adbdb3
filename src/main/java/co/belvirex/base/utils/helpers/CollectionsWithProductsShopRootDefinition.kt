/*
 * Root query that starts at the shop and leaves collection selection to
 * CollectionsWithProductsShopQueryDefinition.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CollectionsWithProductsShopRootDefinition : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.shop(CollectionsWithProductsShopQueryDefinition)
    }
}
