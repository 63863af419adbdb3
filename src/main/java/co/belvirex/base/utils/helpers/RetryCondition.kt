package co.belvirex.base.utils.helpers

import com.shopify.buy3.Condition
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.Checkout
import com.shopify.buy3.Storefront.QueryRoot

/**
 * True while the queried checkout has no order id yet
 */
internal object RetryCondition : Condition<GraphResponse<QueryRoot>> {
    /**
     * Null data and nodes that are not a Checkout also yield true.
     */
    override fun check(response: GraphResponse<QueryRoot>): Boolean {
        return (response.data()?.node as? Checkout)?.order?.id == null
    }
}
