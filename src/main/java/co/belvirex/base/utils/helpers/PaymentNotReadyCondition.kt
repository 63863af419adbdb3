/*
 * Keeps retrying while the polled node is missing, is not a Payment, or reports ready as false or
 * null.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Condition
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront

internal object PaymentNotReadyCondition: Condition<GraphResponse<Storefront.QueryRoot>> {

    override fun check(response: GraphResponse<Storefront.QueryRoot>): Boolean = (response.data()?.node as? Storefront.Payment)?.ready != true
}
