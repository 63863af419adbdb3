/*
 * Gson wrapper whose response key holds the review payload.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProductReviewResponse(
    @SerializedName("response")
    @Expose val response: Response)
