/*
 * Narrows a looked-up node to a collection, passing itself so nested definitions can reach the
 * root's product limit.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CollectionWithProductsNodeDefinition(val outer: CollectionWithProductsQueryDefinition) : Storefront.NodeQueryDefinition {
    override fun define(query: Storefront.NodeQuery) {
        query.onCollection(CollectionWithProductsCollectionDefinition(this))
    }
}
