/*
 * Selects the customer's orders, paged by MyOrdersArguments and shaped by MyOrdersOrderConnection;
 * MyOrdersQueryRoot plugs it into the root query.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CustomerQuery
import com.shopify.buy3.Storefront.CustomerQueryDefinition

internal object MyOrdersCustomer : CustomerQueryDefinition {

    override fun define(q: CustomerQuery) {
        q.orders(MyOrdersArguments, MyOrdersOrderConnection)
    }

}
