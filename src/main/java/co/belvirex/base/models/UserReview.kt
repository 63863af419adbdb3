/*
 * Reviewer data, where only display_name is mapped from the user object.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserReview(
    @SerializedName("display_name")
    @Expose val displayName: String
) : Serializable
