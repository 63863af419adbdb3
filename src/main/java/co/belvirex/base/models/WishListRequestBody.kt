/*
 * Gson request body carrying customer, product and variant ids plus a handle, each written under
 * its snake_case JSON key as given.
 */
package co.belvirex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishListRequestBody(
    @SerializedName("customer_id") @Expose val customerId: String,
    @SerializedName("product_id") @Expose val productId: String,
    @SerializedName("variant_id") @Expose val variantId: String,
    @SerializedName("handle") @Expose val handle: String
)
