/*
 * Gson model of the review summary: total count and average score.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductReview(
    @SerializedName("total_review")
    @Expose val total: Int,
    @SerializedName("average_score")
    @Expose val averageRating: Float) : Serializable
