/*
 * Narrows each looked-up node to a collection, passing itself so nested definitions can reach the
 * shared product limit.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class CollectionsWithProductsNodeDefinition(val outer: CollectionsWithProductsQueryDefinition) : Storefront.NodeQueryDefinition {
    override fun define(query: Storefront.NodeQuery) {
        query.onCollection(CollectionsWithProductsCollectionDefinition(this))
    }
}
