/*
 * Stores the token through the Context and judges whether it has expired. For a token that has not
 * expired, it fetches the customer with it and passes on the email or id.
 */
package co.belvirex.base.utils.helpers

import android.content.Context
import co.belvirex.base.utils.extensions.rawId
import co.belvirex.base.utils.extensions.userToken
import com.shopify.buy3.GraphError
import java.util.Date

object UserTokenHelper {
    fun getUserToken(context: Context): UserToken? {
        return context.userToken
    }

    fun saveUserToken(context: Context, userToken: UserToken?) {
        context.userToken = userToken
    }

    /**
     * A null token counts as expired. Otherwise the expiration is compared with the current time
     * on each call.
     */
    fun UserToken?.isExpired(): Boolean {
        return this == null || expiration < Date()
    }

    /**
     * Renamed for the JVM, since the extension above compiles to the same signature.
     */
    @JvmName("isTokenExpired")
    fun isExpired(userToken: UserToken?): Boolean = userToken.isExpired()

    fun getUserEmail(context: Context, onError: (error: GraphError) -> Unit, action: (email: String?) -> Unit) {
        val userToken = getUserToken(context)

        if (userToken.isExpired()) {
            action.invoke(null)
        } else {
            userToken?.apply {
                ShopifyHelper.fetchCustomer(token, {
                    action.invoke(it.email)
                }, onError)
            }
        }
    }

    fun getUserId(context: Context, onError: ((error: GraphError) -> Unit)? = null, action: (id: String?) -> Unit) {
        val userToken = getUserToken(context)

        if (userToken.isExpired()) {
            action.invoke(null)
        } else {
            userToken?.apply {
                ShopifyHelper.fetchCustomer(token, {
                    action.invoke(it.rawId)
                }, {
                    // With no onError given, fetch failures are dropped and action is not called.
                    onError?.invoke(it)
                })
            }
        }
    }
}
