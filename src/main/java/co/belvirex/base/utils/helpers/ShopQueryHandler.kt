/*
 * Passes the query root's shop object unchanged to the success callback.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ShopQueryHandler(
        private val success: (shop: Storefront.Shop) -> Unit
) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        success.invoke(query.shop)
    }
}
