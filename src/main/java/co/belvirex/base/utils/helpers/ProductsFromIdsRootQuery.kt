/*
 * Root of the multi-product lookup; fetches every node in graphIds in one nodes call, each read
 * through ProductsFromIdsNodeQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class ProductsFromIdsRootQuery(val graphIds: List<ID>) : Storefront.QueryRootQueryDefinition {
    override fun define(q: Storefront.QueryRootQuery) {
        q.nodes(graphIds, ProductsFromIdsNodeQuery)
    }
}
