/*
 * Wraps the nested settings object, which carries only the yotpo_key string and is null when that
 * key is absent.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InnerSettings {
    @SerializedName("yotpo_key")
    @Expose
    var yotpoKey: String? = null
}
