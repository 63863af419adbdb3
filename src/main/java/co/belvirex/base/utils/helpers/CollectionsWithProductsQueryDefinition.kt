/*
 * Looks up several collections at once through nodes; every node shares this instance, so each
 * collection gets the same productLimit.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class CollectionsWithProductsQueryDefinition(
    private val graphIds: List<ID>,
    val productLimit: Int
)  : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.nodes(graphIds, CollectionsWithProductsNodeDefinition(this))
    }
}
