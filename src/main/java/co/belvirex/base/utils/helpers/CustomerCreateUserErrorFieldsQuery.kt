/*
 * Selects the field path and message of each customerCreate user error; the message is what
 * CustomerCreateSuccessHandler reports.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront.UserErrorQuery
import com.shopify.buy3.Storefront.UserErrorQueryDefinition

object CustomerCreateUserErrorFieldsQuery : UserErrorQueryDefinition {

    override fun define(query: UserErrorQuery) {
        query
                .field()
                .message()
    }
}
