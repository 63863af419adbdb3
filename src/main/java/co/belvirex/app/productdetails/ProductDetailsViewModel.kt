/*
 * Holds the state of a product detail screen. onCreate chooses a source from the launching intent:
 * a handle or id query parameter starts a remote fetch, and otherwise a serialized product and
 * variant id are read from the extras. The loaded product lands in productLiveData, which the
 * later actions read. Selecting a variant stores it privately and posts its sold-out flag and
 * wish-list state. verifyIntegrations runs once a product is present, to post reviews and login
 * state when those integrations are enabled. The cart and wish-list actions do nothing while the
 * product or variant they need is null.
 */
package co.belvirex.app.productdetails

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.content.Intent
import android.util.Log

import co.belvirex.app.productdetails.utils.models.ProductWithReview
import co.belvirex.base.models.ProductReview
import co.belvirex.base.models.Review
import co.belvirex.base.models.app.CartItem
import co.belvirex.base.utils.extensions.rawId
import co.belvirex.base.utils.extensions.variantsObjects
import co.belvirex.base.utils.helpers.CartHelper
import co.belvirex.base.utils.helpers.IntegrationsHelper
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.SingleLiveEvent
import co.belvirex.base.utils.helpers.UserTokenHelper
import co.belvirex.base.utils.helpers.WishListHelper
import co.belvirex.base.utils.helpers.safeLet

import com.shopify.buy3.GraphError
import com.shopify.buy3.Storefront.Product
import com.shopify.buy3.Storefront.ProductVariant

class ProductDetailsViewModel : ViewModel() {
    var productLiveData: MutableLiveData<Product> = MutableLiveData()
    var progressLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var soldOutLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var showFavorite: MutableLiveData<Boolean> = MutableLiveData()
    var isInWishList: MutableLiveData<Boolean> = MutableLiveData()
    var selectedVariantIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    var loggedInLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var productReviewLiveData: MutableLiveData<ProductReview> = MutableLiveData()
    var usersReviewsLiveData: MutableLiveData<List<Review>> = MutableLiveData()
    var productWithReviewSingleEvent: SingleLiveEvent<ProductWithReview> = SingleLiveEvent()
    /**
     * Set only by variantSelected, so it stays null until a valid index is selected, and the
     * wish-list actions skip until then.
     */
    private var productVariant: ProductVariant? = null

    /**
     * An index past the variant list makes getOrNull return null, so nothing is added; for
     * example, index 3 on a product with two variants adds nothing.
     */
    fun addProduct(selectedVariantIndex: Int) {
        productLiveData.value?.let { product ->
            product.variantsObjects
                    ?.getOrNull(selectedVariantIndex)
                    ?.let {
                        CartHelper.addProduct(CartItem(product, it))
                    }
        }
    }


    fun onCreate(context: Context, intent: Intent?) {
        // Both names are mapped to their query values, so a null intent or a null data URI yields
        // two nulls and falls through to the extras branch.
        listOf("product_handle", "product_id")
                .map { intent?.data?.getQueryParameter(it) }
                .run {
                    val productHandle = get(0)
                    val productId = get(1)

                    // The handle is checked first, so it wins when both parameters are present.
                    when {
                        productHandle != null -> fetchProductWithHandle(productHandle, context)
                        productId != null -> fetchProductWithId(productId, context)
                        else -> checkSelectedVariant(intent?.getSerializableExtra("product") as? Product,
                                intent?.getSerializableExtra("variant_id") as? String,
                                context)
                    }
                    // Runs right after the branch above. Only the extra branch sets
                    // productLiveData.value synchronously; a fetched product runs it again once
                    // it is set, so the review lookup has an id.
                    verifyIntegrations(context)
                }
    }

    /**
     * When the product is not loaded or the index is out of range, productVariant keeps its
     * previous value and no sold-out state is posted, yet the index is still posted.
     */
    fun variantSelected(context: Context, selectedVariantIndex: Int) {
        (productLiveData.value?.variantsObjects?.getOrNull(selectedVariantIndex)?.apply {
            productVariant = this
            soldOutLiveData.postValue(!availableForSale)
            verifyWish(context)
        })
        selectedVariantIndexLiveData.postValue(selectedVariantIndex)
    }

    private fun fetchProductWithId(productId: String, context: Context) {
        // The spinner set here is cleared by onProductSuccess or onProductFailure, whichever the
        // request ends in.
        progressLiveData.postValue(true)
        ShopifyHelper.findProductById(productId,
                { onProductSuccess(this); verifyIntegrations(context) },
                this::onProductFailure)
    }

    private fun fetchProductWithHandle(productHandle: String, context: Context) {
        progressLiveData.postValue(true)
        ShopifyHelper.findProductByHandle(productHandle,
                { onProductSuccess(this); verifyIntegrations(context) },
                ::onProductFailure)
    }


    private fun onProductSuccess(product: Product?) {
        // The spinner is cleared on both success and failure, so the one set before each request
        // never stays on. The product is set at once (this runs on the main thread), so
        // verifyIntegrations reads it.
        progressLiveData.postValue(false)
        productLiveData.value = product
    }


    private fun onProductFailure(graphError: GraphError) {
        progressLiveData.postValue(false)
        Log.e("fetchProductWithHandle", graphError.localizedMessage, graphError)
    }

    private fun checkSelectedVariant(product: Product?, variantId: String?, context: Context) {
        productLiveData.value = product
        // indexOfFirst returns -1 when no variant id matches, and the elvis keeps that -1; only a
        // null variant id or a null product falls back to 0.
        val index = variantId?.let { variantIdNotNull ->
            product?.variantsObjects?.indexOfFirst { it.id.toString() == variantIdNotNull }
        } ?: 0
        variantSelected(context, index)
    }

    private fun verifyIntegrations(context: Context) {
        // A review summary and review list are posted only when the total is above zero. For a
        // product with no reviews both stay unset, so viewAllReviews then posts nothing.
        if (IntegrationsHelper.isYotpoEnabled()) {
            productLiveData.value?.rawId?.let { productId ->
                IntegrationsHelper.fetchProductReview(productId) {
                    it.productReview.let { productReview ->
                        if (productReview.total > 0) {
                            productReviewLiveData.postValue(productReview)
                            usersReviewsLiveData.postValue(it.reviews)
                        }
                    }
                }
            }
        }

        if (IntegrationsHelper.isWishListEnabled()) {
            // Logged in means the stored user token is not expired.
            loggedInLiveData.postValue(!UserTokenHelper.isExpired(UserTokenHelper.getUserToken(context)))
            showFavorite.postValue(true)
        }


    }

    private fun verifyWish(context: Context) {
        if (IntegrationsHelper.isWishListEnabled()) {
            // Both the product's raw id and the selected variant's raw id are needed, so this
            // check waits until a variant has been selected.
            safeLet(productLiveData.value?.rawId, productVariant?.rawId) { productId, variantId ->
                WishListHelper.checkInList(context, productId.toString(), variantId.toString()) {
                    isInWishList.postValue(it)
                }
            }

        }
    }

    fun addVariantToWishList(context: Context) {
        safeLet(productLiveData.value, productVariant) { product, productVariant ->
            UserTokenHelper.getUserId(context, this::onError) { userId ->
                userId?.let {
                    // The cached WishListHelper.wishList is replaced with the list the call
                    // returns.
                    IntegrationsHelper.addItemToWishList(it, productVariant, product) { WishListHelper.wishList = it }
                }
            }
        }
    }

    fun viewAllReviews() {
        // All three values must already be loaded: the product and the review summary and list
        // posted by verifyIntegrations.
        safeLet(productLiveData.value, productReviewLiveData.value, usersReviewsLiveData.value) { product: Product, productReview: ProductReview, reviews: List<Review> ->
            productWithReviewSingleEvent.postValue(ProductWithReview(product, productReview, reviews))
        }
    }

    /**
     * Unlike addVariantToWishList, this needs only the selected variant and not the product.
     */
    fun removeVariantFromWishList(context: ProductDetailsActivity) {
        productVariant?.let { productVariant ->
            UserTokenHelper.getUserId(context, this::onError) { userId ->
                userId?.let {
                    IntegrationsHelper.removeVariantFromWishList(it, productVariant) { WishListHelper.wishList = it }
                }
            }
        }
    }

    /**
     * Receives the failures of UserTokenHelper.getUserId from both wish-list actions.
     */
    private fun onError(error: GraphError) {
        Log.e("ProductDetailsViewModel", error.localizedMessage, error)
    }
}
