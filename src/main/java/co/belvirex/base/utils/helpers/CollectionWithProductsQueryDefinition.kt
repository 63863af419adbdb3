/*
 * Looks up one collection by wrapping its string ID; the nested definitions read productLimit back
 * from this instance to size the product list.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class CollectionWithProductsQueryDefinition(
    private val collectionId: String,
    val productLimit: Int
)  : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        query.node(ID(collectionId), CollectionWithProductsNodeDefinition(this))
    }
}
