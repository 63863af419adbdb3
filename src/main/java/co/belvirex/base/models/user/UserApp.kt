package co.belvirex.base.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents the app user within the backend data structure
 */
class UserApp {

    @Expose
    @SerializedName("className")
    var className: String? = null
    /**
     * The JSON key "__type" maps to type through SerializedName.
     */
    @Expose
    @SerializedName("__type")
    var type: String? = null

}
