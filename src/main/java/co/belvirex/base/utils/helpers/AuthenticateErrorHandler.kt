/*
 * Adapts a GraphError callback to a message-only callback by forwarding the error's localized
 * message to failure.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphError

internal class AuthenticateErrorHandler(private val failure: (message: String) -> Unit): (GraphError) -> Unit {

    override fun invoke(error: GraphError) {
        failure(error.localizedMessage)
    }
}
