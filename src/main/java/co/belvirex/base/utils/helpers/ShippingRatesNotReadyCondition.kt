package co.belvirex.base.utils.helpers

import com.shopify.buy3.Condition
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront

// Keeps retrying while the checkout reports its shipping rates as not ready yet.
object ShippingRatesNotReadyCondition : Condition<GraphResponse<Storefront.QueryRoot>> {

    /**
     * A missing response, a non-checkout node or absent rates give false, which ends retrying;
     * only an explicit ready == false keeps it going.
     */
    override fun check(response: GraphResponse<Storefront.QueryRoot>): Boolean {
        return (response.data()
                ?.node
                as? Storefront.Checkout)
                ?.availableShippingRates
                ?.ready == false
    }
}
