/*
 * Requests the token string and its expiry, the two values AuthenticateHandler needs before it
 * calls success.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront

internal object AuthenticateTokenQuery: Storefront.CustomerAccessTokenQueryDefinition {

    override fun define(q: Storefront.CustomerAccessTokenQuery) {
        q.accessToken()
                .expiresAt()
    }
}
