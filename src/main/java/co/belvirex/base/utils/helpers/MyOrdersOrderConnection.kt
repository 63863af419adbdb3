/*
 * Selects the edges of the customer's order connection, each resolved through MyOrdersOrderEdge;
 * no page info is requested here.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderConnectionQuery
import com.shopify.buy3.Storefront.OrderConnectionQueryDefinition

internal object MyOrdersOrderConnection : OrderConnectionQueryDefinition {

    override fun define(orderConnection: OrderConnectionQuery) {
        orderConnection.edges(MyOrdersOrderEdge)
    }

}
