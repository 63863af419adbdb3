/*
 * Holds a session token and its expiration text, serialized with Gson under the listed JSON keys.
 */
package co.belvirex.base.utils.helpers

import co.belvirex.base.utils.extensions.getAsDatetime
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class UserToken(
    @SerializedName("token")
    @Expose
    val token: String,
    @SerializedName("expiration_string")
    @Expose
    val expirationString: String
) {

    /**
     * Parsed again on every read, since nothing is cached.
     */
    val expiration: Date
        get() {
            return expirationString.getAsDatetime()
        }
}
