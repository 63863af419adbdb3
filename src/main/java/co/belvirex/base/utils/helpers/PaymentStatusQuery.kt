/*
 * Selects a payment's ready flag and error message; CompleteCheckoutPayloadQuery applies it to the
 * payment returned by completion.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object PaymentStatusQuery: Storefront.PaymentQueryDefinition {

    /**
     * ready drives CompleteCheckoutHandler and PaymentNotReadyCondition.
     */
    override fun define(q: Storefront.PaymentQuery) {
        q.ready()
                .errorMessage()
    }
}
