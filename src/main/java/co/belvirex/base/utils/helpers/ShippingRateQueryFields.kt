/*
 * Selects each shipping rate's handle, price and title; LineUpdateMutation sends the handle back.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object ShippingRateQueryFields : Storefront.ShippingRateQueryDefinition {
    override fun define(query: Storefront.ShippingRateQuery) {
        query.handle().price().title()
    }
}
