/*
 * Narrows the fetched node to a Collection and passes itself on so ProductsCollectionQuery can
 * reach the root arguments.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductsNodeQuery(val outer: ProductsRootQuery) : Storefront.NodeQueryDefinition {
    override fun define(q: Storefront.NodeQuery) {
        q.onCollection(ProductsCollectionQuery(this))
    }
}
