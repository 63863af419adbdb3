package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.buy3.Storefront.QueryRootQueryDefinition

/**
 * Queries the orders of the customer with the given access token
 */
internal class MyOrdersQueryRoot(
    private val customerAccessToken: String
) : QueryRootQueryDefinition {

    /**
     * Resolves to customer(token) → orders → edges → order → lineItems → edges → line item.
     */
    override fun define(q: QueryRootQuery) {
        q.customer(customerAccessToken, MyOrdersCustomer)
    }

}
