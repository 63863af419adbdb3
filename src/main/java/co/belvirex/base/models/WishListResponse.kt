/*
 * Gson response wrapper whose wishList stays null when the JSON has no "wishlist" key.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListResponse(
    @SerializedName("wishlist") @Expose val wishList: WishList?
)
