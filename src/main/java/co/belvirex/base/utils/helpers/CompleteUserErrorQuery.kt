/*
 * Requests each completion user error's message and field; CompleteCheckoutHandler joins the
 * messages with newlines.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object CompleteUserErrorQuery: Storefront.UserErrorQueryDefinition {

    override fun define(q: Storefront.UserErrorQuery) {
        q.message()
                .field()
    }
}
