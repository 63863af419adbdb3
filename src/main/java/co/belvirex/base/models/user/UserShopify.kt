package co.belvirex.base.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents the shopify customer id
 */
class UserShopify {

    /**
     * The id is held as a String, and no numeric parsing is done on it.
     */
    @Expose
    @SerializedName("id")
    var id: String? = null

}
