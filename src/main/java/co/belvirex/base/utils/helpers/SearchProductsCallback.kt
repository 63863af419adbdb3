/*
 * Turns a query result into the shop's products and last product cursor, and passes both as
 * ProductsWithCursor to the success function given at construction.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.lastProductCursor
import co.belvirex.base.utils.extensions.getProductsItems

import com.shopify.buy3.Storefront

/**
 * Handle callback for the Buy SDK.
 */
class SearchProductsCallback(private val success: (ProductsWithCursor) -> Unit) :
    (Storefront.QueryRoot) -> Unit {
    /**
     * Being a function type, an instance can be passed wherever a (Storefront.QueryRoot) -> Unit
     * callback is expected.
     */
    override fun invoke(rootQuery: Storefront.QueryRoot) {
        rootQuery.shop.let {
            val cursor = it.lastProductCursor
            val products = it.getProductsItems()

            success(ProductsWithCursor(cursor, products))
        }
    }
}
