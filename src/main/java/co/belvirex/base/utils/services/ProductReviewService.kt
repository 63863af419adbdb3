/*
 * Retrofit interface that fetches a product's reviews, with the product id filling the path
 * relative to the base URL.
 */
package co.belvirex.base.utils.services

import co.belvirex.base.models.ProductReviewResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ProductReviewService {
    @GET("products/{product_id}/reviews.json")
    fun getReview(@Path("product_id") productId: String): Call<ProductReviewResponse>
}
