/*
 * Selects the node of each order line item edge, so MyOrdersLineItemNode decides which line item
 * fields come back.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderLineItemEdgeQuery
import com.shopify.buy3.Storefront.OrderLineItemEdgeQueryDefinition

internal object MyOrdersLineItemEdge : OrderLineItemEdgeQueryDefinition {

    override fun define(orderLineItemEdge: OrderLineItemEdgeQuery) {
        orderLineItemEdge.node(MyOrdersLineItemNode)
    }

}
