/*
 * Turns a customer-access-token-create response into either a token with its expiry or the first
 * user error's message.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.Storefront
import org.joda.time.DateTime

internal class AuthenticateHandler(private val success: (accessToken: String, expiresAt: DateTime) -> Unit,
                                   private val failure: (message: String) -> Unit): (Storefront.Mutation) -> Unit {

    override fun invoke(mutation: Storefront.Mutation) {
        // success runs only through safeLet, with the token and its expiry; if that call returns
        // null, the code falls back to the user errors.
        if (safeLet(mutation.customerAccessTokenCreate?.customerAccessToken?.accessToken,
                        mutation.customerAccessTokenCreate?.customerAccessToken?.expiresAt, { accessToken, expiration ->
            success(accessToken, expiration)
        }) == null) {
            // With no user errors either, neither callback is invoked.
            mutation.customerAccessTokenCreate?.userErrors?.firstOrNull()?.let {
                failure(it.message)
            }
        }
    }
}
