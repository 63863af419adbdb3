/*
 * Requests a payment's ready flag and its error message, the fields PaymentNodeQuery asks for.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object PaymentFieldsQuery : Storefront.PaymentQueryDefinition {
    override fun define(q: Storefront.PaymentQuery) {
        q.ready()
            .errorMessage()
    }
}
