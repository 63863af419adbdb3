/*
 * Gates calls to a review service and a wishlist API on whether the app settings list an
 * integration of the matching name. Each request method finds its integration, builds a new
 * Retrofit client on the enum's base URL using that integration's key, creates the service and
 * enqueues the call through runService. Only a non-null result reaches the caller's success
 * callback. No error callback is passed, so failures produce no call back.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.models.Response
import co.belvirex.base.models.WishList
import co.belvirex.base.models.WishListRemoveRequestBody
import co.belvirex.base.models.WishListRequestBody
import co.belvirex.base.models.settings.Integration
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.rawId
import co.belvirex.base.utils.helpers.IntegrationsValues.WISH_LIST
import co.belvirex.base.utils.helpers.IntegrationsValues.YOTPO
import co.belvirex.base.utils.services.ProductReviewService
import co.belvirex.base.utils.services.WishListService
import com.shopify.buy3.Storefront

/**
 * Each call looks up its integration again from BelvirexConfiguration, so a missing integration
 * turns the call into a no-op.
 */
object IntegrationsHelper {
    fun isYotpoEnabled(): Boolean {
        return getYotpo() != null
    }

    fun isWishListEnabled(): Boolean {
        return getWishList() != null
    }

    private fun getYotpo(): Integration? {
        return getIntegration(YOTPO)
    }

    private fun getWishList(): Integration? {
        return getIntegration(WISH_LIST)
    }

    private fun getIntegration(integration: IntegrationsValues): Integration? {
        // Any null along the configuration chain, or no entry named with the enum value, gives
        // null; with duplicate names the first entry wins.
        return BelvirexConfiguration.app?.settings?.integrations?.firstOrNull { it.name == integration.value }
    }

    fun removeVariantFromWishList(
            customerId: String,
            variant: Storefront.ProductVariant,
            success: (WishList) -> Unit
    ): Unit? {
        // The result is null when the integration is missing or no client or service came back,
        // and Unit once the call is enqueued; it never reports whether the request succeeded.
        return getWishList()?.let {
            val wishListRemoveRequestBody = WishListRemoveRequestBody(customerId, variant.rawId)
            // The integration key goes on each request as the X-Api-Key header.
            val retrofit = RetrofitHelper.createClient(WISH_LIST.url, it.key)
            // When the response's wishList is null, success is not invoked at all.
            retrofit?.create(WishListService::class.java)?.removeVariant(wishListRemoveRequestBody)
                    ?.let { call ->
                        call.runService({ response ->
                            response.wishList?.let(success)
                        })
                    }
        }
    }

    fun addItemToWishList(
            customerId: String,
            variant: Storefront.ProductVariant,
            product: Storefront.Product,
            success: (WishList) -> Unit
    ): Unit? {
        return getWishList()?.let {
            // The body carries the product and variant raw ids plus the product handle.
            val wishListRequestBody = WishListRequestBody(customerId, product.rawId, variant.rawId, product.handle)
            val retrofit = RetrofitHelper.createClient(WISH_LIST.url, it.key)
            retrofit?.create(WishListService::class.java)?.addVariant(wishListRequestBody)
                    ?.let { call ->
                        call.runService({ response ->
                            response.wishList?.let(success)
                        })
                    }
        }
    }

    fun fetchWishList(customerId: String, success: (WishList) -> Unit): Unit? {
        return getWishList()?.let {
            val retrofit = RetrofitHelper.createClient(WISH_LIST.url, it.key)
            retrofit?.create(WishListService::class.java)?.getWishList(customerId)
                    ?.let { call ->
                        call.runService({ response ->
                            response.wishList?.let(success)
                        })
                    }
        }
    }

    /**
     * This always returns Unit, so unlike the wishlist methods a caller cannot tell whether Yotpo
     * is configured.
     */
    fun fetchProductReview(productId: String, success: (Response) -> Unit) {
        getYotpo()?.let {
            // The key is placed in the URL path instead of a header, and the trailing slash keeps
            // it a valid Retrofit base URL.
            val retrofit = RetrofitHelper.createClient("${YOTPO.url}${it.key}/")
            retrofit?.create(ProductReviewService::class.java)?.getReview(productId)
                    ?.let { call ->
                        call.runService({ response ->
                            success(response.response)
                        })
                    }
        }
    }
}
