/*
 * Root of the payment lookup: fetches the node with paymentId and passes it through
 * PaymentNodeQuery to the Payment fields.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

class PaymentRootQuery(val paymentId: ID) : Storefront.QueryRootQueryDefinition {
    override fun define(q: Storefront.QueryRootQuery) {
        q.node(paymentId, PaymentNodeQuery)
    }

}
