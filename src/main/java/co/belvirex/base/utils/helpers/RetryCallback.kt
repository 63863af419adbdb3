package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.QueryRoot

/**
 * success is posted to the main thread only when a response has data; failures go to failure there.
 */
class RetryCallback(
    private val failure: ((GraphError) -> Unit)? = null,
    private val success: (QueryRoot) -> Unit
) : GraphCall.Callback<QueryRoot> {
    override fun onResponse(response: GraphResponse<QueryRoot>) {
        response.data()?.let {
            ShopifyHelper.mainHandler.post { success.invoke(it) }
        }
    }

    /**
     * Without a failure callback the error is dropped.
     */
    override fun onFailure(error: GraphError) {
        failure?.let { ShopifyHelper.mainHandler.post { it.invoke(error) } }
    }

}
