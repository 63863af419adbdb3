package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.Mutation

/**
 * Hands mutation results and errors to success and failure on the main thread.
 */
class MutationCallback(
    private val failure: (GraphError) -> Unit,
    private val success: (Mutation) -> Unit
) : GraphCall.Callback<Mutation> {
    override fun onFailure(error: GraphError) {
        ShopifyHelper.mainHandler.post { failure.invoke(error) }
    }

    override fun onResponse(response: GraphResponse<Mutation>) {
        // A response with null data, such as one that carries only errors, is posted to failure.
        response.data()?.let {
            ShopifyHelper.mainHandler.post { success.invoke(it) }
        } ?: ShopifyHelper.mainHandler.post { failure.invoke(GraphError("The response has no data")) }
    }
}
