/*
 * Reads a customerCreate mutation result and reports either the created customer or a user error
 * message.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class CustomerCreateSuccessHandler(
        private val success: (customer: Storefront.Customer) -> Unit,
        private val failure: (message: String) -> Unit
) : (Storefront.Mutation) -> Unit {

    override fun invoke(mutation: Storefront.Mutation) {
        // A customer in the payload wins; only when it is absent is the first user error's message
        // reported, and with neither present no callback runs.
        mutation.customerCreate?.customer?.let { customer ->
            success(customer)
        }
                ?: mutation.customerCreate?.userErrors?.firstOrNull()?.apply {
                    failure(message)
                }
    }
}
