/*
 * Loads the user's wish list and turns it into products paired with their saved variant ids for
 * the favorites screen. fetchWishList chains two asynchronous calls: WishListHelper returns the
 * saved entries, then ShopifyHelper looks up the matching products. Results and the loading flag
 * are published through LiveData with postValue, so the callbacks may run on any thread. Item and
 * share clicks are sent out as single events.
 */
package co.belvirex.app.favorite

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.SingleLiveEvent
import co.belvirex.base.utils.helpers.UserTokenHelper
import co.belvirex.base.utils.helpers.WishListHelper

class FavoriteViewModel : ViewModel() {

    /**
     * Posted only after a successful product lookup, never on failure.
     */
    val productsWithVariantIdLiveData = MutableLiveData<List<ProductWithVariantId>>()
    val progressLiveData = MutableLiveData<Boolean>()
    val shareClickSingleEvent = SingleLiveEvent<String>()
    val itemClickSingleEvent = SingleLiveEvent<ProductWithVariantId>()

    fun fetchWishList(context: Context) {

        // Raised before the request; every branch below (no items, lookup failure, success) clears
        // it again.
        progressLiveData.postValue(true)

        WishListHelper.fetchWishList(context) {
            it?.items?.let { items ->
                val productIds = arrayListOf<String>().apply {
                    items.forEach {
                        add(it.fullProductId)
                    }
                }
                ShopifyHelper.findProductsById(productIds, { products ->

                    val newItems: List<ProductWithVariantId> =
                        arrayListOf<ProductWithVariantId>().apply {
                            run {
                                // Walks entries in reverse wish list order, and drops entries
                                // whose id matches no fetched product: 3 entries with 2 found
                                // gives 2 items.
                                it.items.reversed().forEach { item ->
                                    val productWithVariantID =
                                        products.find { itemProduct -> itemProduct.id.toString() == item.fullProductId }
                                            ?.let {
                                                ProductWithVariantId(
                                                    it,
                                                    item.fullVariantId
                                                )
                                            }
                                    productWithVariantID?.let { withVariantId ->
                                        add(withVariantId)
                                    }
                                }
                            }
                        }
                    productsWithVariantIdLiveData.postValue(newItems)
                    progressLiveData.postValue(false)
                }, {
                    progressLiveData.postValue(false)
                })


            } ?: progressLiveData.postValue(false)
        }

    }

    fun onItemClick(productWithVariantId: ProductWithVariantId) {
        itemClickSingleEvent.postValue(productWithVariantId)
    }

    fun onShareClick(context: Context) {
        UserTokenHelper.getUserId(context) {
            // The user id is the final format argument of share_wish_list.
            val shareText = context.getString(R.string.share_wish_list, "", it)
            shareClickSingleEvent.postValue(shareText)
        }
    }
}
