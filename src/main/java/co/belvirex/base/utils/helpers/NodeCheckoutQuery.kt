/*
 * Treats a queried node as a checkout, selecting either its order through CheckoutOrderQuery or,
 * in the second object, the fields of CheckoutShippingRatesQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.buy3.Storefront.NodeQuery
import com.shopify.buy3.Storefront.NodeQueryDefinition

internal object NodeCheckoutQuery : NodeQueryDefinition {

    override fun define(node: NodeQuery) {
        node.onCheckout(CheckoutOrderQuery)
    }

}

object NodeCheckoutShippingRatesQuery : Storefront.NodeQueryDefinition {
    override fun define(query: Storefront.NodeQuery) {
        query.onCheckout(CheckoutShippingRatesQuery)
    }
}
