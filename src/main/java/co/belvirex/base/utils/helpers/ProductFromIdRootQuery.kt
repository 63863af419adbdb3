/*
 * Root of the single-product lookup; wraps the plain productId string in an ID and fetches that
 * node through ProductFromIdNodeQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class ProductFromIdRootQuery(val productId: String) : Storefront.QueryRootQueryDefinition {
    override fun define(q: Storefront.QueryRootQuery) {
        q.node(ID(productId), ProductFromIdNodeQuery)
    }
}
