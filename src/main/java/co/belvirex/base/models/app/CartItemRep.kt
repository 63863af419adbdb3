/*
 * Cart line reduced to string product and variant ids plus a mutable count, mapped to snake_case
 * JSON keys and Serializable; CartItem.getAsRep builds it.
 */
package co.belvirex.base.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CartItemRep(
        @SerializedName("product_id") @Expose
        val productId: String,
        @SerializedName("variant_id") @Expose
        val variantId: String,
        @SerializedName("count") @Expose
        var count: Int
) : Serializable
