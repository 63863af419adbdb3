package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * Queries the available shipping rates of a checkout.
 * checkoutId - ID of the checkout
 */
class ShippingRatesQueryRoot(private val checkoutId: ID) : Storefront.QueryRootQueryDefinition {
    override fun define(query: Storefront.QueryRootQuery) {
        // The checkout is looked up by its global ID through node, not by a dedicated root field.
        query.node(checkoutId, NodeCheckoutShippingRatesQuery)
    }
}
