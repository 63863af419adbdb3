/*
 * Requests each user error's field and message; AuthenticateHandler reads only the message.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object AuthenticateUserErrorQuery: Storefront.UserErrorQueryDefinition {

    override fun define(q: Storefront.UserErrorQuery) {
        q.field().message()
    }
}
