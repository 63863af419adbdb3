package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.QueryRoot

/**
 * Hands query results and errors to [success] and [failure] on the main thread
 */
class ObservableCallback(
    private val failure: (GraphError) -> Unit,
    private val success: (QueryRoot) -> Unit
) : GraphCall.Callback<QueryRoot> {

    /**
     * The error is posted to the main handler, so failure runs on the main thread and never on the
     * network thread.
     */
    override fun onFailure(error: GraphError) {
        ShopifyHelper.mainHandler.post { failure.invoke(error) }
    }

    /**
     * A response with null data, such as one that carries only errors, is posted to failure.
     */
    override fun onResponse(response: GraphResponse<QueryRoot>) {
        response.data()?.let {
            ShopifyHelper.mainHandler.post { success.invoke(it) }
        } ?: ShopifyHelper.mainHandler.post { failure.invoke(GraphError("The response has no data")) }
    }

}
