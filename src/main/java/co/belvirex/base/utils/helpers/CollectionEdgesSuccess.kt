package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.Collection
import com.shopify.buy3.Storefront.QueryRoot

/**
 * Passes the shop's collections, taken from their edges, to [success]
 */
internal class CollectionEdgesSuccess(
    private val success: (List<Collection>) -> Unit
) : (QueryRoot) -> Unit {

    override fun invoke(query: QueryRoot) {
        // If shop, collections or edges is null, success is never called. Edges with a null node
        // are skipped.
        query.shop?.collections?.edges?.let { edges ->
            success.invoke(edges.mapNotNull { it.node })
        }
    }
}
