/*
 * Result callback that casts the query root's node to a Checkout and hands it to the success
 * function.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal class PollForCheckoutSuccess(
    private val success: ((Storefront.Checkout) -> Unit),
) : ((Storefront.QueryRoot) -> Unit) {
    override fun invoke(queryRoot: Storefront.QueryRoot) {
        success(queryRoot.node as Storefront.Checkout)
    }
}
