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
        // A response with null data posts nothing, so neither callback runs.
        response.data()?.let {
            ShopifyHelper.mainHandler.post { success.invoke(it) }
        }
    }
}
