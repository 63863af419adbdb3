/*
 * Review payload: the bottomline summary plus the list of individual reviews.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Response(

    @SerializedName("bottomline")
    @Expose val productReview: ProductReview,
    @SerializedName("reviews")
    @Expose val reviews: List<Review>)
