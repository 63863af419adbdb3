/*
 * Finds the product with the given handle among the shop's items, as listed by the
 * getProductsItems extension, and reports it.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.getProductsItems

import com.shopify.buy3.Storefront

class ProductByHandleHandler(
        private val success: (product: Storefront.Product?) -> Unit,
        private val handle: String
) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        // Passes null when no item matches, and when handles repeat, the first item in list order
        // is passed.
        success(query.shop.getProductsItems().firstOrNull { it.handle == handle })
    }
}
