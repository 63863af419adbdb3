/*
 * Narrows the fetched node to a Product and selects ProductFromIdProductQuery's fields on it.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object ProductFromIdNodeQuery : Storefront.NodeQueryDefinition {
    override fun define(q: Storefront.NodeQuery) {
        q.onProduct(ProductFromIdProductQuery)
    }
}
