/*
 * Runs a product search through ShopifyHelper and publishes the results and a loading flag as
 * LiveData, paging with the cursor kept from the last successful response. onSearchChange clears
 * the cursor and replaces the list, while loadMore sends the stored cursor and appends the
 * results. Every request first cancels the call still held in requestSubscription. A failure only
 * clears the progress flag and logs, so the list and cursor stay as they were.
 */
package co.belvirex.app.main.search

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.SingleLiveEvent
import com.shopify.buy3.QueryGraphCall
import com.shopify.buy3.Storefront

class SearchViewModel: ViewModel() {
    var productsLiveData = MutableLiveData<List<Storefront.Product>>()
    var progressLiveData = MutableLiveData<Boolean>()
    val hideKeyboardSingleEvent = SingleLiveEvent<Unit>()

    init {
        progressLiveData.value = false
    }

    private var requestSubscription: QueryGraphCall? = null
    private var cursor : String? = null

    fun onSearchChange(productQuery : String){
        cursor = null
        searchProducts(productQuery, false)
    }

    fun loadMore(productQuery: String){
        // A null or blank cursor means no page has loaded since the last reset, or the last
        // response gave none, so there is nothing to continue from.
        if(cursor.isNullOrBlank()) {
            return
        }
        searchProducts(productQuery, true)
    }


    private fun searchProducts(productQuery: String, append : Boolean = false) {
        progressLiveData.postValue(true)
        requestSubscription?.cancel()
        requestSubscription = ShopifyHelper.searchProducts(productQuery,
            cursor,
            success = {
                if (append) {
                    // orEmpty covers a list that is still null; for example, 10 shown plus 10
                    // fetched gives a new list of 20.
                    productsLiveData.value = productsLiveData.value.orEmpty() + it.products
                } else {
                    productsLiveData.value = it.products
                }
                cursor = it.cursor
                progressLiveData.postValue(false)
            },
            failure = {
                progressLiveData.postValue(false)
                Log.e("SearchProducts", it.localizedMessage, it )
            })
    }
}
