/*
 * Root of the paged collection lookup: holds page size, cursor and sort key, and fetches the
 * collectionId node through ProductsNodeQuery, whose chain reads them back.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class ProductsRootQuery(
    val collectionId: ID,
    val productLimit: Int,
    val cursor: String?,
    val productCollectionSortKey: Storefront.ProductCollectionSortKeys?
) : Storefront.QueryRootQueryDefinition {
    override fun define(q: Storefront.QueryRootQuery) {
        q.node(collectionId, ProductsNodeQuery(this))
    }
}
