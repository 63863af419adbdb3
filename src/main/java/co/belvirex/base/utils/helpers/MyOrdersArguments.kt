/*
 * Requests the customer's first ten orders, with the order of results reversed.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CustomerQuery

internal object MyOrdersArguments : CustomerQuery.OrdersArgumentsDefinition {

    override fun define(args: CustomerQuery.OrdersArguments) {
        args.first(10)
        args.reverse(true)
    }

}
