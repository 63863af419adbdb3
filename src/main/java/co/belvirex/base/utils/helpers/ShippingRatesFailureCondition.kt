/*
 * Plugs a GraphError callback into the library's retry Condition interface for shipping-rate
 * requests.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Condition
import com.shopify.buy3.GraphError

// Reports the error and never retries.
class ShippingRatesFailureCondition(private val failure: (error: GraphError) -> Unit) : Condition<GraphError> {

    override fun check(e: GraphError): Boolean {
        failure(e)
        // Returning false is what stops further attempts, and the callback runs before that on
        // each check.
        return false
    }
}
