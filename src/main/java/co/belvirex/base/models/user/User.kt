/*
 * Models an app user parsed by Gson, with nested UserAccess, UserApp and UserAuthData objects
 * under the access, app and authData keys. Every field is nullable and stays null when its key is
 * missing.
 */
package co.belvirex.base.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents an app user
 */
class User {

    @Expose
    @SerializedName("objectId")
    var objectId: String? = null
    @Expose
    @SerializedName("access")
    var access: UserAccess? = null
    @Expose
    @SerializedName("app")
    var app: UserApp? = null
    /**
     * The customer id sits at authData.shopify.id, and any link in that chain may be null.
     */
    @Expose
    @SerializedName("authData")
    var authData: UserAuthData? = null
    /**
     * These timestamps are kept as raw strings and are not parsed into dates.
     */
    @Expose
    @SerializedName("createdAt")
    var createdAt: String? = null
    @Expose
    @SerializedName("email")
    var email: String? = null
    @Expose
    @SerializedName("fullName")
    var fullName: String? = null
    @Expose
    @SerializedName("phone")
    var phone: String? = null
    @Expose
    @SerializedName("temp")
    var temp: Boolean? = null
    @Expose
    @SerializedName("updatedAt")
    var updatedAt: String? = null
    @Expose
    @SerializedName("username")
    var username: String? = null

}
