/*
 * Casts the query root's node to a Checkout and passes it on; it reads the same node that
 * ShippingRatesNotReadyCondition checks for readiness.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class ShippingRatesQueryHandler(
        private val success: (checkout: Storefront.Checkout) -> Unit
) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        success(query.node as Storefront.Checkout)
    }
}
