/*
 * Selects an order's number and total price; CheckoutOrderQuery applies it to a checkout's order.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderQuery
import com.shopify.buy3.Storefront.OrderQueryDefinition

internal object OrderNumberAndTotal : OrderQueryDefinition {

    override fun define(order: OrderQuery) {
        order.orderNumber()
            .totalPrice()
    }

}
