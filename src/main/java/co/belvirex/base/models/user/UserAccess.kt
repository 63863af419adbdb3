package co.belvirex.base.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents the backend roles for the app user
 */
class UserAccess {

    /**
     * Null when the key is absent, which differs from an explicit false.
     */
    @Expose
    @SerializedName("advancedEditor")
    var advancedEditor: Boolean? = null
    @Expose
    @SerializedName("extended")
    var extended: Boolean? = null

}
