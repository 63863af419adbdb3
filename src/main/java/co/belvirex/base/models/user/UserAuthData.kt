package co.belvirex.base.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents the auth data on the backend
 */
class UserAuthData {

    /**
     * Null when the user has no "shopify" entry in authData.
     */
    @Expose
    @SerializedName("shopify")
    var shopify: UserShopify? = null

}
