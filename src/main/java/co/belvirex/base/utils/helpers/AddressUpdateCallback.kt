package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

/**
 * Passes the result of AddressUpdateMutation on
 * success           receives the response from shopify checkoutShippingAddressUpdate
 */
class AddressUpdateCallback(private val success: (Storefront.CheckoutShippingAddressUpdatePayload) -> Unit) : (Storefront.Mutation) -> Unit {

    /**
     * Only the address update payload is forwarded; other fields of the mutation result are
     * ignored.
     */
    override fun invoke(result: Storefront.Mutation) {
        success(result.checkoutShippingAddressUpdate)
    }
}
