/*
 * Requests the field path and message of each checkout-creation user error.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CheckoutUserErrorQuery: Storefront.UserErrorQueryDefinition {

    override fun define(q: Storefront.UserErrorQuery) {
        q.field().message()
    }
}
