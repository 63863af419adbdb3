/*
 * Selects the user errors and the payment's status fields, which CompleteCheckoutHandler reads to
 * choose between success, failure and polling.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CompleteCheckoutPayloadQuery: Storefront.CheckoutCompleteWithTokenizedPaymentPayloadQueryDefinition {

    override fun define(q: Storefront.CheckoutCompleteWithTokenizedPaymentPayloadQuery) {
        q.userErrors(CompleteUserErrorQuery)
        q.payment(PaymentStatusQuery)
    }
}
