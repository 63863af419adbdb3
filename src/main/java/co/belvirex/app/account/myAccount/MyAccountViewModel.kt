/*
 * Loads the signed-in customer for the account screen and publishes the result through LiveData
 * for a UI to observe. getUserInfo turns progress on, publishes the theme's color2 when one is
 * configured, then asks ShopifyHelper for the customer by token. Success posts the customer, and
 * the success, failure and null-token paths all post false to progress.
 */
package co.belvirex.app.account.myAccount

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log

import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.UserToken

import com.shopify.buy3.Storefront

class MyAccountViewModel : ViewModel() {

    // region - LiveData properties -
    var customerLiveData = MutableLiveData<Storefront.Customer>()
    var progressLiveData = MutableLiveData<Boolean>()
    var color2LiveData = MutableLiveData<String>()
    // endregion

    // region - Fetch Data -
    fun getUserInfo(userToken: UserToken?) {
        // postValue is used rather than setValue, so this call and the fetch callbacks may run on
        // any thread.
        progressLiveData.postValue(true)
        // If any link in the configuration chain is null, nothing is posted and color2LiveData
        // keeps its earlier value.
        BelvirexConfiguration.app?.settings?.themeOptions?.color2?.let { color2LiveData.postValue(it) }

        // With a null token no fetch starts, so the customer is not posted and progress is cleared.
        userToken?.let {
            ShopifyHelper.fetchCustomer(it.token,
                success = { customer ->
                    customerLiveData.postValue(customer)
                    progressLiveData.postValue(false)
                },
                failure = { error ->
                    progressLiveData.postValue(false)
                    Log.e("getUserInfo", error.localizedMessage, error)
                })
        } ?: progressLiveData.postValue(false)
    }
    // endregion
}
