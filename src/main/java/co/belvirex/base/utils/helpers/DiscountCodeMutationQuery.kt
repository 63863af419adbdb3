/*
 * Builds the checkoutDiscountCodeApply mutation that applies one discount code to the checkout
 * with the given ID, shaping the result with DiscountCodeApplyPayloadQuery.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.MutationQuery
import com.shopify.buy3.Storefront.MutationQueryDefinition
import com.shopify.graphql.support.ID

class DiscountCodeMutationQuery(private val discountCode: String, private val checkoutID: ID) : MutationQueryDefinition {

    override fun define(query: MutationQuery) {
        // The code comes first and the checkout ID second, the argument order this mutation method
        // takes.
        query.checkoutDiscountCodeApply(discountCode, checkoutID, DiscountCodeApplyPayloadQuery)
    }
}
