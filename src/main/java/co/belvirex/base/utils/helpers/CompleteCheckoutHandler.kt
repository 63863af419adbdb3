/*
 * Interprets the result of completing a checkout with a tokenized payment. A ready payment goes
 * straight to success, and a missing one becomes a GraphError built from the user errors. A
 * payment that is not yet ready is polled by ID with exponential backoff while
 * PaymentNotReadyCondition holds.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.RetryHandler
import com.shopify.buy3.Storefront

import java.util.concurrent.TimeUnit

internal class CompleteCheckoutHandler(private val success: (payment: Storefront.Payment) -> Unit, private val failure: (GraphError) -> Unit): (Storefront.Mutation) -> Unit {
    
    override fun invoke(mutation: Storefront.Mutation) {
        val payment = mutation.checkoutCompleteWithTokenizedPayment.payment
        if (payment?.ready == true) {
            success(payment)
        } else if (payment == null) {
            // No payment comes with the user errors that refused it.
            failure(GraphError(mutation.checkoutCompleteWithTokenizedPayment.userErrors.joinToString("\n") { it.message }))
        } else {
            // Delays start at 500 ms and grow by a factor of 1.2 each time: 500, 600, 720, 864 ms
            // and so on.
            val retryHandler: RetryHandler<Storefront.QueryRoot> = RetryHandler
                    .exponentialBackoff(500L, TimeUnit.MILLISECONDS, 1.2f) // Exponential backoff, where the delay is previousDelay * multiplyFactor
                    .whenResponse(PaymentNotReadyCondition)
                    .maxCount(10) // Maximum of 10 retries
                    .build()

            // A polled node that is not a Payment calls neither callback.
            ShopifyHelper.observableCallWithRetry(ShopifyHelper.retrievePaymentQuery(payment.id), retryHandler, {
                (it.node as? Storefront.Payment)?.let { payment ->
                    success(payment)
                }
            }, failure)
        }
    }
}
