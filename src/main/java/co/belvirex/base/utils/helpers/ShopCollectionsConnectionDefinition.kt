/*
 * Selects only the edges of the shop's collection connection, without any page info.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object ShopCollectionsConnectionDefinition : Storefront.CollectionConnectionQueryDefinition {
    override fun define(query: Storefront.CollectionConnectionQuery) {
        query.edges(ShopCollectionsEdgeDefinition)
    }
}
