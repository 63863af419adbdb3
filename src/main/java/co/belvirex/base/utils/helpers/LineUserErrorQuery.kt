/*
 * Selects the field path and message of each shipping line update user error.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

object LineUserErrorQuery : Storefront.UserErrorQueryDefinition {
    override fun define(query: Storefront.UserErrorQuery) {
        query.field().message()
    }
}
