/*
 * Turns a GraphError from a failed request into its localized message and passes that string to
 * the failure callback.
 */
package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphError

class CustomerCreateErrorHandler(
        private val failure: (message: String) -> Unit
) : (GraphError) -> Unit {

    override fun invoke(error: GraphError) {
        failure(error.localizedMessage)
    }
}
