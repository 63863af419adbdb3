package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.Collection
import com.shopify.buy3.Storefront.QueryRoot

/**
 * Passes the queried nodes that are collections to [success]
 */
internal class CollectionsSuccess(
    private val success: (List<Collection>) -> Unit
) : (QueryRoot) -> Unit {

    override fun invoke(query: QueryRoot) {
        // Null nodes and nodes of other types are dropped silently, so the list can be shorter
        // than the query's ids.
        success.invoke(query.nodes.mapNotNull { it as? Collection })
    }

}
