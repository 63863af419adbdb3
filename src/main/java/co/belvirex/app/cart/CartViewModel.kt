/*
 * Exposes the shopping cart and its checkout flows to the UI through LiveData fields that are
 * filled from background callbacks with postValue. CartHelper pushes every cart change into the
 * init observer, which derives item count, subtotal and total. Web checkout creates a checkout,
 * posts its URL and then polls it until an order exists, which clears the cart. The Google Pay
 * path runs androidPayCheckout, then updateCheckout for shipping rates, then submitOrder and
 * finishCheckout, with the loading flag spanning the last two calls.
 */
package co.belvirex.app.cart

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.util.Log

import co.belvirex.base.models.app.CartItem
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsCurrency
import co.belvirex.base.utils.helpers.CartHelper
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.UserTokenHelper

import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.shopify.buy3.MutationGraphCall
import com.shopify.buy3.QueryGraphCall
import com.shopify.buy3.Storefront

import java.math.BigDecimal

class CartViewModel : ViewModel() {

    //region Properties
    var productsLiveData = MutableLiveData<List<CartItem>>()
    /**
     * Sum of the item quantities rather than the number of distinct lines: counts 2 and 3 give 5.
     */
    var itemsCountLiveData = MutableLiveData<Int>()
    var subtotalLiveData = MutableLiveData<String>()
    var totalLiveData = MutableLiveData<String>()
    /**
     * Second value is true only for an accepted discount code and false for the theme's default
     * message.
     */
    var discountMessageLiveData = MutableLiveData<Pair<String, Boolean>>()
    var discountErrorLiveData = MutableLiveData<String>()
    var loadingLiveData = MutableLiveData<Boolean>()
    var checkoutURLLiveData = MutableLiveData<String>()
    var googlePaySuccessLiveData = MutableLiveData<String>()
    var shippingRatesLiveData = MutableLiveData<List<Storefront.ShippingRate>>()
    var errorLiveData = MutableLiveData<String>()
    /**
     * Kept so that a new checkout or poll cancels the one still running before starting.
     */
    private var checkoutSubscription: MutationGraphCall? = null
    private var pollSubscription: QueryGraphCall? = null
    //endregion

    //region Constructors
    init {
        // Runs before the observer is registered, so the theme's default message is set before any
        // cart data arrives.
        resetDiscountMessage()
        CartHelper.observe(CartHelper.ObserverOptions.CART_VIEW_MODEL) { total, products ->
            productsLiveData.postValue(products)
            itemsCountLiveData.postValue(products.map { it.count }.sum())
            val totalPrice = total?.getAsCurrency() ?: ""
            totalLiveData.postValue(totalPrice)
            val subtotals = products.map { it.getSubtotal() }
            // Folding from ZERO gives an empty cart a subtotal of zero instead of failing.
            val subtotal = subtotals.fold(BigDecimal.ZERO) { acc, value -> acc.plus(value) }
            subtotalLiveData.postValue(subtotal.getAsCurrency())
            // A null total is taken to mean the cart is empty, so any applied code message goes
            // back to the theme default.
            if (total == null) resetDiscountMessage()
        }
    }
    //endregion

    //region Utility Functions
    fun checkout(context: Context) {
        loadingLiveData.postValue(true)
        // Cancelling here keeps a slower earlier checkout from posting a stale URL or starting a
        // second poll.
        checkoutSubscription?.cancel()
        UserTokenHelper.getUserEmail(context, this::onError) { email ->
            checkoutSubscription = CartHelper.checkout(email, { checkout ->
                loadingLiveData.postValue(false)
                checkoutURLLiveData.postValue(checkout.webUrl)
                pollForCheckout(checkout)
            }, this::onError)
        }
    }

    /**
     * Only clears the loading flag and logs; nothing is posted to errorLiveData.
     */
    private fun onError(exception: Exception) {
        loadingLiveData.postValue(false)
        Log.e("Checkout", exception.localizedMessage, exception)
    }

    fun finishCheckout(fullWallet: FullWallet?) {
        CartHelper.completeCheckout(fullWallet, { payment ->
            if (payment.errorMessage?.isNotEmpty() == true) {
                errorLiveData.postValue(payment.errorMessage)
            } else {
                if (payment.ready) {
                    googlePaySuccessLiveData.postValue(fullWallet?.email)
                    // The cart is cleared only once the payment reports ready.
                    CartHelper.clear()
                } else {
                    errorLiveData.postValue("Failed to process payment")
                }
            }
            // Set in both result branches so the flag raised by submitOrder always drops.
            loadingLiveData.postValue(false)
        }, {
            loadingLiveData.postValue(false)
            Log.e("finishCheckout", it.localizedMessage, it)
        })
    }

    fun updateCheckout(maskedWallet: MaskedWallet?) {
        CartHelper.updateCheckout(maskedWallet, {
            shippingRatesLiveData.postValue(it)
        }, {
            Log.e("UpdateCheckout", it.localizedMessage, it)
        })
    }

    /**
     * Same setup as checkout, but it hands the checkout to the Android Pay flow and does not poll
     * or post a URL.
     */
    fun androidPayCheckout(context: Context) {
        loadingLiveData.postValue(true)
        checkoutSubscription?.cancel()
        UserTokenHelper.getUserEmail(context, this::onError) { email ->
            checkoutSubscription = CartHelper.checkout(email, { checkout ->
                loadingLiveData.postValue(false)
                ShopifyHelper.androidPayCheckout(context, checkout)
            }, {
                loadingLiveData.postValue(false)
                Log.e("Checkout", it.localizedMessage, it)
            })
        }
    }

    /**
     * Loading stays true until a finishCheckout callback resets it.
     */
    fun submitOrder() {
        loadingLiveData.postValue(true)
        CartHelper.requestFullWallet()
    }

    fun applyDiscount(context: Context, code: String) {
        UserTokenHelper.getUserEmail(context, this::onError) { email ->
            CartHelper.applyDiscount(code, email, {
                if (it.userErrors.isEmpty()) {
                    updateDiscountMessage(code, true)
                } else {
                    // Only the first user error is shown.
                    it.userErrors.getOrNull(0)?.let {
                        // Drops the prefix, so "Discount code is invalid" becomes "is invalid".
                        discountErrorLiveData.postValue(it.message.replace("Discount code ", ""))
                    }
                }
            }, {
                Log.e("ApplyDiscount", it.localizedMessage, it)
            })
        }
    }

    private fun updateDiscountMessage(msg: String, isDiscount: Boolean = false) =
            discountMessageLiveData.postValue(msg to isDiscount)
    //endregion

    //region Auxiliary
    private fun pollForCheckout(checkout: Storefront.Checkout) {
        // Only one poll runs at a time, so the cart is cleared once per checkout, and only when
        // the checkout has an order: the last answer of a poll that ran out has none.
        pollSubscription?.cancel()
        pollSubscription = ShopifyHelper.pollForCheckout(checkout) {
            // The order stays null until the customer completes the web checkout.
            val orderId = it.order?.id?.toString()
            Log.i("OrderID", orderId ?: "")
            if (orderId != null) clearCart()
        }
    }

    private fun clearCart() {
        CartHelper.clear()
        resetDiscountMessage()
    }

    private fun resetDiscountMessage() {
        // With no theme message configured, the current message is left as it is.
        BelvirexConfiguration.themeOptions?.discountMessage?.let {
            updateDiscountMessage(it)
        }
    }
    //endregion
}
