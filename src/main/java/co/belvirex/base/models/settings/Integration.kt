/*
 * Describes a named integration toggle from JSON, with an optional key.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Integration {
    @SerializedName("name")
    @Expose
    var name: String = "no_name"
    @SerializedName("key")
    @Expose
    var key: String? = null
    @SerializedName("enabled")
    @Expose
    var enabled: Boolean = false
}
