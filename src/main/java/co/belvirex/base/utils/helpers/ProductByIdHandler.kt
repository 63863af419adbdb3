/*
 * Casts the node from a by-id query to a Product and passes it on; a missing or other-typed node
 * makes the cast throw.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductByIdHandler(
        private val success: (product: Storefront.Product) -> Unit
) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        success(query.node as Storefront.Product)
    }
}
