/*
 * One review parsed by Gson, with title, text, score and verified-buyer flag. The nested user
 * object stays private and only its name is exposed.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Review(
    @SerializedName("title")
    @Expose val title: String,
    @SerializedName("user")
    @Expose private val user: UserReview,
    @SerializedName("content")
    @Expose val content: String,
    @SerializedName("verified_buyer")
    @Expose val verifiedBuyer: Boolean,
    @SerializedName("score")
    @Expose val score: Float
) : Serializable {

    /**
     * Read from the nested user on every access.
     */
    val displayName: String
        get() = user.displayName
}
