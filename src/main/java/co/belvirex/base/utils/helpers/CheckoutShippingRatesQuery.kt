package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.fragmentForCheckout

import com.shopify.buy3.Storefront

/**
 * Helps identify the available shipping rates for a checkout
 */
object CheckoutShippingRatesQuery : Storefront.CheckoutQueryDefinition {
    override fun define(query: Storefront.CheckoutQuery) {
        // Adds the shipping rates on top of the common checkout fields, so one response refreshes
        // both.
        query.fragmentForCheckout()
            .availableShippingRates(AvailableShippingRatesFields)
    }
}
