/*
 * Defines the mutation that completes the checkout with this ID using the tokenized payment input.
 * User errors and payment status are selected through CompleteCheckoutPayloadQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

internal class CompleteCheckoutMutationQuery(private val checkoutID: ID,
                                             private val paymentInput: Storefront.TokenizedPaymentInput): Storefront.MutationQueryDefinition {

    override fun define(q: Storefront.MutationQuery) {
        q.checkoutCompleteWithTokenizedPayment(checkoutID, paymentInput, CompleteCheckoutPayloadQuery)
    }
}
