package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.QueryRoot

/**
 * Passes the queried nodes, cast to products, to [success]
 */
internal class FindProductsByIdSuccess(
    private val success: (List<Product>) -> Unit
) : (QueryRoot) -> Unit {

    override fun invoke(query: QueryRoot) {
        // Every non-null node is cast to Product, so a node of any other type throws
        // ClassCastException. Null nodes are dropped first.
        success.invoke(query.nodes.filterNotNull().map { it as Product })
    }

}
