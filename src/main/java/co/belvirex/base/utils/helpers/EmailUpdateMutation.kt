package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * Updates the generated CheckoutID with the email provided by the user.
 *
 * checkoutId              ID            v generated CheckoutID
 * email                   String        v email of the user
 */
class EmailUpdateMutation(private val checkoutId: ID, private val email: String) : Storefront.MutationQueryDefinition {
    /**
     * The returned fields come from EmailUpdatePayloadQuery, so user errors and the updated
     * checkout arrive together.
     */
    override fun define(query: Storefront.MutationQuery) {
        query.checkoutEmailUpdate(checkoutId, email, EmailUpdatePayloadQuery)
    }
}
