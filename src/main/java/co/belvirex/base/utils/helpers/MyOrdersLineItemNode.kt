/*
 * Selects only the title and quantity of each order line item in the customer's orders query.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.OrderLineItemQuery
import com.shopify.buy3.Storefront.OrderLineItemQueryDefinition

internal object MyOrdersLineItemNode : OrderLineItemQueryDefinition {

    override fun define(lineItem: OrderLineItemQuery) {
        lineItem.title()
            .quantity()
    }

}
