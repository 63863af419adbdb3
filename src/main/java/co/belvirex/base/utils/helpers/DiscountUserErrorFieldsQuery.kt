/*
 * Selects the field path and message of each discount user error, the same selection that
 * CustomerCreateUserErrorFieldsQuery makes.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.UserErrorQuery
import com.shopify.buy3.Storefront.UserErrorQueryDefinition

object DiscountUserErrorFieldsQuery : UserErrorQueryDefinition {

    override fun define(query: UserErrorQuery) {
        query
                .field()
                .message()
    }
}
