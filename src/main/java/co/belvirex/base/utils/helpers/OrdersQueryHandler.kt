package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class OrdersQueryHandler(private val success: (orders: List<Storefront.Order>) -> Unit) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        // Unwraps the fetched connection edges into order nodes, keeping their order. A token that
        // finds no customer gives no orders, as in ShopifyHelper.fetchMyOrders.
        success(query.customer?.orders?.edges?.map { it.node } ?: listOf())
    }
}
