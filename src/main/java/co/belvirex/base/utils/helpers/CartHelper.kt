/*
 * Keeps one app-wide cart: the items, the current Shopify checkout and the Google wallet, and
 * reports the checkout total and item list to registered observers. Any change to the items drops
 * the cached checkout, so observers get a null price until checkout() creates a new one. The
 * payment flow runs checkout(), then updateCheckout() with the masked wallet, then
 * completeCheckout() with the full wallet. Each step hands the cached checkout to safeLet along
 * with its wallet.
 */
package co.belvirex.base.utils.helpers

import android.content.Context
import android.util.Log
import co.belvirex.base.models.app.CartItem
import co.belvirex.base.utils.extensions.variantsObjects
import co.belvirex.base.utils.extensions.retrieveStoredCart
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.shopify.buy3.GraphError
import com.shopify.buy3.MutationGraphCall
import com.shopify.buy3.Storefront
import java.math.BigDecimal

object CartHelper {
    var checkout: Storefront.Checkout? = null
    var maskedWallet: MaskedWallet? = null
    /**
     * The setter notifies observers on each assignment, so replacing the list is enough. Changes
     * to an item's count in place skip the setter and need an explicit notifyObservers().
     */
    var products = emptyList<CartItem>()
        set(value) {
            field = value
            notifyObservers()
        }
    /**
     * Holds at most one entry per ObserverOptions value, because observe() removes any earlier
     * entry with the same value.
     */
    private var observers: List<CartObserver> = emptyList()

    data class CartObserver(val observer: CartHelper.ObserverOptions, val action: (price: BigDecimal?, products: List<CartItem>) -> Unit)
    enum class ObserverOptions {
        CART_VIEW_MODEL,
        MAIN_VIEW_MODEL
    }

    fun initCart(context: Context) {
        context
            .retrieveStoredCart("productsRep")
            ?.let { cartItemsRep ->
                ShopifyHelper.findProductsById(cartItemsRep.map { item -> item.productId }, { productsList ->
                    val cart = mutableListOf<CartItem>()
                    // Stored entries are matched to fetched products and variants by comparing
                    // their ids as strings. Each match with both a product and a variant becomes a
                    // CartItem carrying the stored count.
                    cartItemsRep.forEach { rep ->
                        val product = productsList.find { it.id.toString() == rep.productId }
                        val variant = product?.variantsObjects?.find { it.id.toString() == rep.variantId }
                        safeLet(product, variant) { product, variant ->
                            cart.add(
                                CartItem(
                                    product,
                                    variant,
                                    rep.count
                                )
                            )
                        }
                    }
                    // Replaces the whole cart through the setter, so observers see the restored
                    // items.
                    products = cart
                }, { error: GraphError ->
                    Log.e("RetrieveStoredCart", error.localizedMessage, error)
                })
            }
    }

    fun completeCheckout(fullWallet: FullWallet?, success: (payment: Storefront.Payment) -> Unit, failure: (GraphError) -> Unit) {
        safeLet(checkout, fullWallet) { checkout, wallet ->
            ShopifyHelper.completeCheckout(checkout, wallet, { it?.let(success) }, failure)
        }
    }

    fun requestFullWallet() {
        ShopifyHelper.requestFullWallet(maskedWallet)
    }

    fun updateCheckout(maskedWallet: MaskedWallet?, success: (shipping: List<Storefront.ShippingRate>) -> Unit, failure: (error: GraphError) -> Unit) {
        this.maskedWallet = maskedWallet
        safeLet(checkout, maskedWallet) { checkout, maskedWallet ->
            ShopifyHelper.updateCheckout(
                checkout.id,
                maskedWallet,
                {
                    ShopifyHelper.fetchShippingRates(
                        checkout.id,
                        {
                            val shippingRates = it.availableShippingRates?.shippingRates
                            // Rates that are not ready, or none for this address, are a failure.
                            if (shippingRates.isNullOrEmpty()) return@fetchShippingRates failure(GraphError("No shipping rates for this address"))
                            // The first available rate is applied on its own, without letting the
                            // user choose. The full list still goes back to success.
                            ShopifyHelper.updateCheckout(
                                checkout.id,
                                shippingRates.first(),
                                {
                                    // If the response has no checkout, the cached checkout becomes
                                    // null, and the next checkout() call will create a new one.
                                    this.checkout = it?.checkout
                                    ShopifyHelper.updatePayCartShipping(it?.checkout)
                                    success(shippingRates)
                                },
                                failure
                            )
                        },
                        failure
                    )
                },
                failure
            )
        }
    }

    fun observe(observer: ObserverOptions, action: (price: BigDecimal?, products: List<CartItem>) -> Unit) {
        // Registering the same option again replaces its earlier action. The new action is then
        // called at once with the current state.
        observers = observers.filterNot { it.observer == observer }
        observers += CartObserver(observer, action)
        action(checkout?.totalPrice, products)
    }

    fun addProduct(product: CartItem) {

        // Dropping the cached checkout first means its totalPrice no longer applies to the changed
        // cart.
        invalidateCheckout()

        // Items count as the same only when both the product id and the variant id match. Adding a
        // variant already in the cart twice gives one entry with count 2, and the incoming item's
        // own count is ignored.
        val item = products.firstOrNull { it.product.id == product.product.id && it.variant.id == product.variant.id }
        if (item == null) {
            products += product
        }
        else { // we already exist, so just add to the quantity
            item.count++
            notifyObservers()
        }

    }

    fun addItemCount(product: CartItem) {
        invalidateCheckout()
        product.count++
        notifyObservers()
    }

    fun decreaseItemCount(product: CartItem) {
        invalidateCheckout()
        // When a count falls from 1 to 0, the filter removes that item, and the assignment
        // notifies observers.
        product.count--
        products = products.filter { it.count >= 1 }
    }

    fun checkout(userEmail: String?, success: (checkout: Storefront.Checkout) -> Unit, failure: (Exception) -> Unit): MutationGraphCall? {
        // A request is sent only when no checkout is cached. In that case the call is returned,
        // and null is returned when the cached checkout is reused.
        return if (checkout == null) {
            ShopifyHelper.createCheckout(products, userEmail,
                success = { payload ->
                    if (payload.userErrors?.isEmpty() == true) {
                        payload.checkout?.let {
                            this.checkout = it
                            success(it)
                        }
                    }
                    else {
                        // All user error messages are joined, one per line, into a single
                        // exception.
                        failure(Exception(payload.userErrors.joinToString(separator = "\n") { it.message }))
                    }
                },
                failure = failure)
        }
        else {
            success(checkout!!)
            null
        }
    }

    fun applyDiscount(code: String, userEmail: String?, success: (payload: Storefront.CheckoutDiscountCodeApplyPayload) -> Unit, failure: (Exception) -> Unit): MutationGraphCall? {
        return ShopifyHelper.applyDiscount(products, userEmail, code, {
            // Any user error discards the cached checkout. success still runs in that case, and
            // observers then see the updated or null total.
            checkout = if (it.userErrors.isEmpty()) it.checkout else null
            success(it)
            notifyObservers()
        }, failure)
    }

    fun clear() {
        invalidateCheckout()
        products = emptyList()
    }

    private fun notifyObservers() {
        observers.forEach { observer ->
            observer.action(checkout?.totalPrice, products)
        }
    }

    /**
     * Every change to the cart passes through here, so checkout() always builds from the current
     * items.
     */
    private fun invalidateCheckout() {
        checkout = null
    }


}
