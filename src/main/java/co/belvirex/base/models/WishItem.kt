/*
 * A wish-list entry holding a handle and raw product and variant ids. It can wrap those ids into
 * Shopify gid strings passed through getAsBase64.
 */
package co.belvirex.base.models

import co.belvirex.base.utils.extensions.getAsBase64

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WishItem(
    @SerializedName("handle")
    @Expose val handle: String,
    @SerializedName("product_id")
    @Expose val productId: String,
    @SerializedName("variant_id")
    @Expose val variantId: String
) {

    val fullProductId: String
        get() = "gid://shopify/Product/$productId".getAsBase64()

    val fullVariantId: String
        get() = "gid://shopify/ProductVariant/$variantId".getAsBase64()
}
