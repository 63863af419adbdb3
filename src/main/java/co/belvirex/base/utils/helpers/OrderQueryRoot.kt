/*
 * Looks up the given checkout by its id as a node and selects its order through NodeCheckoutQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.Checkout
import com.shopify.buy3.Storefront.QueryRootQuery
import com.shopify.buy3.Storefront.QueryRootQueryDefinition

internal class OrderQueryRoot(
    private val checkout: Checkout
) : QueryRootQueryDefinition {

    override fun define(queryBuilder: QueryRootQuery) {
        queryBuilder.node(checkout.id, NodeCheckoutQuery)
    }

}
