/*
 * Selects the order node of each edge, with the fields that MyOrdersOrder defines.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderEdgeQuery
import com.shopify.buy3.Storefront.OrderEdgeQueryDefinition

internal object MyOrdersOrderEdge : OrderEdgeQueryDefinition {

    override fun define(orderEdge: OrderEdgeQuery) {
        orderEdge.node(MyOrdersOrder)
    }

}
