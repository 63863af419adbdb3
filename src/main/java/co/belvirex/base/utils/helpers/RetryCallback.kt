package co.belvirex.base.utils.helpers

import com.shopify.buy3.GraphCall
import com.shopify.buy3.GraphError
import com.shopify.buy3.GraphResponse
import com.shopify.buy3.Storefront.QueryRoot

/**
 * success is posted to the main thread only when a response has data.
 */
class RetryCallback(
    private val success: (QueryRoot) -> Unit
) : GraphCall.Callback<QueryRoot> {
    override fun onResponse(response: GraphResponse<QueryRoot>) {
        response.data()?.let {
            ShopifyHelper.mainHandler.post { success.invoke(it) }
        }
    }

    /**
     * Failures are ignored, so the caller never hears of them.
     */
    override fun onFailure(error: GraphError) {
        // no-op
    }

}
