/*
 * Chooses what the discount-code mutation returns: user errors selected by
 * DiscountUserErrorFieldsQuery, and the checkout selected by the shared CheckoutFragmentQuery
 * fields.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.CheckoutDiscountCodeApplyPayloadQuery
import com.shopify.buy3.Storefront.CheckoutDiscountCodeApplyPayloadQueryDefinition

object DiscountCodeApplyPayloadQuery : CheckoutDiscountCodeApplyPayloadQueryDefinition {

    override fun define(query: CheckoutDiscountCodeApplyPayloadQuery) {
        query
                .userErrors(DiscountUserErrorFieldsQuery)
                .checkout(CheckoutFragmentQuery)
    }
}
