/*
 * Gets the current customer's wish list, reusing the value in wishList when one is held, and
 * answers whether a product variant is on it.
 */
package co.belvirex.base.utils.helpers

import android.content.Context
import android.util.Log
import co.belvirex.base.models.WishList
import com.shopify.buy3.GraphError

object WishListHelper {

    var wishList: WishList? = null

    fun fetchWishList(context: Context, listener: (wishList: WishList?) -> Unit) {
        // Copied to a local so the null check and the listener call see the same value.
        val cached = wishList
        if (cached != null) {
            listener.invoke(cached)
        } else {
            // With no user, or when the customer cannot be fetched, the listener gets null.
            UserTokenHelper.getUserId(context, { onError(it); listener(null) }) { id ->
                if (id != null) {
                    IntegrationsHelper.fetchWishList(id) {
                        listener(it)
                    }
                } else listener(null)
            }
        }
    }

    fun checkInList(context: Context, productId: String, variantId: String, listener: (found: Boolean) -> Unit) {
        fetchWishList(context) {
            // False when the list or its items are null. An item matches only when both the
            // product id and the variant id are equal.
            listener(it?.items?.any { item -> item.productId == productId && item.variantId == variantId } ?: false)
        }
    }

    private fun onError(error: GraphError) {
        Log.e("WishListHelper", error.localizedMessage, error)
    }
}
