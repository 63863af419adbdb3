/*
 * Root of the product-by-handle lookup, which passes itself to ProductFromHandleShopQuery so the
 * shop query can read handle.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ProductFromHandleRootQuery(val handle: String) : Storefront.QueryRootQueryDefinition {
    override fun define(q: Storefront.QueryRootQuery) {
        q.shop(ProductFromHandleShopQuery(this))
    }
}
