/*
 * Hands the customer from a query-root response to the success callback with no other processing.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

class CustomerQueryHandler(
        private val success: (customer: Storefront.Customer) -> Unit
) : (Storefront.QueryRoot) -> Unit {

    override fun invoke(query: Storefront.QueryRoot) {
        success(query.customer)
    }
}
