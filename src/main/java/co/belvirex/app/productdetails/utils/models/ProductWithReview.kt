/*
 * Bundles a Shopify Storefront product with its review summary and review list, mapped by Gson
 * from the JSON keys named in the annotations.
 */
package co.belvirex.app.productdetails.utils.models

import co.belvirex.base.models.ProductReview
import co.belvirex.base.models.Review
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront
import java.io.Serializable

data class ProductWithReview(
    @SerializedName("product")
    @Expose
    val product: Storefront.Product,

    @SerializedName("product_review")
    @Expose
    val productReview: ProductReview,

    @SerializedName("reviews")
    @Expose
    val reviews: List<Review>
) : Serializable
