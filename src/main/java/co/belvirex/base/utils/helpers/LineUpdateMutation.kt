/*
 * Builds the mutation that sets a checkout's shipping line, sending only the chosen rate's handle
 * and reading the response through LineUpdatePayloadQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class LineUpdateMutation(private val checkoutId: ID, private val shippingRate: Storefront.ShippingRate) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutShippingLineUpdate(checkoutId, shippingRate.handle, LineUpdatePayloadQuery)
    }
}
