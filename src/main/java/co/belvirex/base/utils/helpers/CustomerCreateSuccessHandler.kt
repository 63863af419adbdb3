package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class CustomerCreateSuccessHandler(
        private val success: (customer: Storefront.Customer) -> Unit,
        private val failure: (message: String) -> Unit
) : (Storefront.Mutation) -> Unit {

    override fun invoke(query: Storefront.Mutation) {
        // A returned customer wins; otherwise only the first user error is reported. With neither
        // present, no callback runs.
        query.customerCreate?.customer?.let { customer ->
            success(customer)
        }
                ?: query.customerCreate?.userErrors?.firstOrNull()?.apply {
                    failure(message)
                }
    }
}
