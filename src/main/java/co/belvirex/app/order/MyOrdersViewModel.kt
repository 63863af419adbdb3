/*
 * Loads the user's orders through ShopifyHelper and publishes them, plus a loading flag, as
 * LiveData. postValue is used so the callbacks can run off the main thread.
 */
package co.belvirex.app.order

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.UserToken
import com.shopify.buy3.Storefront

class MyOrdersViewModel : ViewModel() {
    var ordersLiveData = MutableLiveData<List<Storefront.Order>>()
    var progressLiveData = MutableLiveData<Boolean>()

    fun fetchOrders(userToken: UserToken?) {
        // A null token posts nothing, leaving both values untouched.
        if (userToken != null) {
            progressLiveData.postValue(true)
            ShopifyHelper.fetchMyOrders(userToken.token,
                    {
                        progressLiveData.postValue(false)
                        ordersLiveData.postValue(it)
                    },
                    {
                        // On failure only the flag resets and the error is logged, so any earlier
                        // order list stays shown.
                        progressLiveData.postValue(false)
                        Log.e("FetchOrders", it.localizedMessage, it)
                    })
        }
    }
}
