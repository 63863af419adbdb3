/*
 * Selects the token through AuthenticateTokenQuery and the user errors through
 * AuthenticateUserErrorQuery, the two parts AuthenticateHandler reads back.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object AuthenticatePayloadQuery: Storefront.CustomerAccessTokenCreatePayloadQueryDefinition {

    override fun define(q: Storefront.CustomerAccessTokenCreatePayloadQuery) {
        q.customerAccessToken(AuthenticateTokenQuery)
                .userErrors(AuthenticateUserErrorQuery)
    }
}
