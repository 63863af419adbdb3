/*
 * Gson model of a wish list: the items array of WishItem entries.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishList(
    @SerializedName("items")
    @Expose val items: List<WishItem>
)
