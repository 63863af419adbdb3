/*
 * Unwraps each collection edge to its node, described by ShopCollectionDefinition.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object ShopCollectionsEdgeDefinition : Storefront.CollectionEdgeQueryDefinition {
    override fun define(query: Storefront.CollectionEdgeQuery) {
        query.node(ShopCollectionDefinition)
    }
}
