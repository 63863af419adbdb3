/*
 * Selects, for an order's line items, whether another page follows and every line item edge,
 * through MyOrdersPageInfo and MyOrdersLineItemEdge.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderLineItemConnectionQuery
import com.shopify.buy3.Storefront.OrderLineItemConnectionQueryDefinition

internal object MyOrdersLineItemConnection : OrderLineItemConnectionQueryDefinition {

    override fun define(lineItemConnection: OrderLineItemConnectionQuery) {
        lineItemConnection.pageInfo(MyOrdersPageInfo)
            .edges(MyOrdersLineItemEdge)
    }

}
