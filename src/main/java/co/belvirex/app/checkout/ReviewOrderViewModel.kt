/*
 * Holds the review screen's state as LiveData: the checkout, starting from CartHelper's, the
 * shipping rates passed in, and a loading flag. Choosing a rate goes to
 * ShopifyHelper.updateCheckout; on success the returned checkout is stored in CartHelper, applied
 * to PayCart shipping and posted, and either outcome clears the flag.
 */
package co.belvirex.app.checkout

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.util.Log

import co.belvirex.base.utils.helpers.CartHelper
import co.belvirex.base.utils.helpers.ShopifyHelper

import com.shopify.buy3.Storefront

class ReviewOrderViewModel: ViewModel() {

  var checkout = MutableLiveData<Storefront.Checkout>()
  var shippingRates = MutableLiveData<List<Storefront.ShippingRate>>()
  var progress = MutableLiveData<Boolean>()

  init {
    checkout.postValue(CartHelper.checkout)
  }

  fun setupShippingRates(rates: List<Storefront.ShippingRate>?) {
    // A null list leaves the current rates untouched.
    rates?.let {shippingRates.postValue(it) }
  }

  fun updateShippingRate(rate: Storefront.ShippingRate) {
    progress.postValue(true)
    checkout.value?.let {
      ShopifyHelper.updateCheckout(it.id, rate, {
        // The cart's checkout and the PayCart follow the chosen rate, so it is what gets charged.
        CartHelper.checkout = it?.checkout
        ShopifyHelper.updatePayCartShipping(it?.checkout)
        checkout.postValue(it?.checkout)
        progress.postValue(false)
      }, {
        Log.e("updateShippingRate", it.localizedMessage, it)
        progress.postValue(false)
      })
    }
  }

}
