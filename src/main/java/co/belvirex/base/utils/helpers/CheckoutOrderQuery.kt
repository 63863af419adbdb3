/*
 * Selects the order number and total price of a checkout's order, through OrderNumberAndTotal.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CheckoutQuery
import com.shopify.buy3.Storefront.CheckoutQueryDefinition

internal object CheckoutOrderQuery : CheckoutQueryDefinition {

    override fun define(checkout: CheckoutQuery) {
        checkout.order(OrderNumberAndTotal)
    }

}
