/*
 * Selects the field path and message of each email update user error.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object EmailUserErrorQuery : Storefront.UserErrorQueryDefinition {
    override fun define(query: Storefront.UserErrorQuery) {
        query.field().message()
    }
}
