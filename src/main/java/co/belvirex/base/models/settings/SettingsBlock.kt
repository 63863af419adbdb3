/*
 * Describes one layout block from the settings JSON: its type, collection ids and display options
 * such as columns, overlays, tall, multiplier and image source. All JSON-bound properties except
 * imageFill are nullable, so an absent key leaves them null.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront

class SettingsBlock() {
    @SerializedName("type")
    @Expose
    var type: String? = null
    @SerializedName("collections")
    @Expose
    var collections: List<Long>? = null
    /**
     * This key contains a hyphen, unlike the camelCase and snake_case keys around it, and Gson
     * matches it exactly.
     */
    @SerializedName("max-collections")
    @Expose
    var maxCollections: Int? = null
    @SerializedName("columns")
    @Expose
    var columns: Int? = null
    @SerializedName("overlays")
    @Expose
    var overlays: Boolean? = null
    @SerializedName("itemCount")
    @Expose
    var itemCount: Int? = null
    @SerializedName("tall")
    @Expose
    var tall: Boolean? = null
    @SerializedName("placeholder")
    @Expose
    var placeholder: String? = null
    @SerializedName("image_src")
    @Expose
    var imageSrc: String? = null
    @SerializedName("destination")
    @Expose
    var destination: String? = null
    @SerializedName("action")
    @Expose
    var action: String? = null
    @SerializedName("multiplier")
    @Expose
    var multiplier: Float? = null
    @SerializedName("imageFill")
    @Expose
    var imageFill: Boolean = false

    var collectionsObjects: List<Storefront.Collection> = emptyList()
}
