/*
 * Selects each order's status and customer links, processing time, number, total price and first
 * line items, through MyOrdersLineItemsArguments and MyOrdersLineItemConnection.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderQuery
import com.shopify.buy3.Storefront.OrderQueryDefinition

internal object MyOrdersOrder : OrderQueryDefinition {

    override fun define(order: OrderQuery) {
        order.statusUrl()
            .customerUrl()
            .processedAt()
            .orderNumber()
            .totalPrice()
            .lineItems(MyOrdersLineItemsArguments, MyOrdersLineItemConnection)
    }

}
