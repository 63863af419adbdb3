package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object NodeCheckoutQuery : Storefront.NodeQueryDefinition {
    override fun define(query: Storefront.NodeQuery) {
        // Fields apply only when the node resolves to a Checkout.
        query.onCheckout(CheckoutShippingRatesQuery)
    }
}
