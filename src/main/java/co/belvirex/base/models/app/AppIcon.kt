/*
 * Gson model holding only the JSON "__type" field, which stays null when absent.
 */
package co.belvirex.base.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppIcon {

    @SerializedName("__type")
    @Expose
    var type: String? = null

}
