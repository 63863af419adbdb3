package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

/**
 * Similar to the EmailUpdateMutation, it updates the checkoutId with the address info provided by the user
 */
class AddressUpdateMutation(private val shippingAddress: Storefront.MailingAddressInput, private val checkoutId: ID) : Storefront.MutationQueryDefinition {
    override fun define(query: Storefront.MutationQuery) {
        // Here the address comes first and the checkout ID second, unlike the email and line
        // mutations.
        query.checkoutShippingAddressUpdate(shippingAddress, checkoutId, AddressUpdatePayloadQuery)
    }
}
