/*
 * Gson request body naming a customer and a variant id, each written under its snake_case JSON
 * key.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListRemoveRequestBody(
    @SerializedName("customer_id") @Expose val customerId: String,
    @SerializedName("variant_id") @Expose val variantId: String
)
