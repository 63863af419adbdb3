/*
 * Holds one custom main menu entry mapped from JSON by Gson. Each field is nullable and stays null
 * when its key is missing.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents the custom main menu items
 */
class SettingsMenu {

    @Expose
    @SerializedName("destination")
    var destination: String? = null
    @Expose
    @SerializedName("image")
    var image: String? = null
    @Expose
    @SerializedName("title")
    var title: String? = null
    @Expose
    @SerializedName("type")
    var type: String? = null

}
