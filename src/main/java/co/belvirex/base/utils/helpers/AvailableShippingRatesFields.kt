/*
 * Selects the ready flag and each shipping rate's handle, price and title via
 * ShippingRateQueryFields.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object AvailableShippingRatesFields : Storefront.AvailableShippingRatesQueryDefinition {
    override fun define(query: Storefront.AvailableShippingRatesQuery) {
        query.ready()
            .shippingRates(ShippingRateQueryFields)
    }
}
