/*
 * Requests only the first ten line items of each order.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderQuery

internal object MyOrdersLineItemsArguments : OrderQuery.LineItemsArgumentsDefinition {

    override fun define(args: OrderQuery.LineItemsArguments) {
        args.first(10)
    }

}
