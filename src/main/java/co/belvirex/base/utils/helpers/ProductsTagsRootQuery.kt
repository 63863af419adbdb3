/*
 * Root of the tag-filtered product lookup; holds page size, cursor, collection title and tags, and
 * queries the shop through ProductsTagsShopQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductsTagsRootQuery(
    val productLimit: Int,
    val cursor: String?,
    val collectionTitle: String?,
    val tags: List<String>
) : Storefront.QueryRootQueryDefinition {
    override fun define(q: Storefront.QueryRootQuery) {
        q.shop(ProductsTagsShopQuery(this))
    }
}
