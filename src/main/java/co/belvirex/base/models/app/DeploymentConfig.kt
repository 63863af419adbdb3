/*
 * Gson model with two optional strings read from the JSON keys "className" and "__type"; each
 * stays null when missing.
 */
package co.belvirex.base.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeploymentConfig {

    @SerializedName("className")
    @Expose
    var className: String? = null

    @SerializedName("__type")
    @Expose
    var type: String? = null

}
