/*
 * Holds the theme style values mapped from JSON by Gson. Each field is bound to the same-named key
 * and stays null when that key is absent.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This data class represents all of the theme styles that can be customized for an Android app.
 */
class ThemeOptions {

    @Expose
    @SerializedName("accounts")
    var accounts: String? = null
    @Expose
    @SerializedName("cartIcon")
    var cartIcon: String? = null
    /**
     * BaseActivity turns this into the status bar colour through getAsColor. When it is null, no
     * colour is applied.
     */
    @Expose
    @SerializedName("color1")
    var color1: String? = null
    @Expose
    @SerializedName("color2")
    var color2: String? = null
    @Expose
    @SerializedName("color3")
    var color3: String? = null
    @Expose
    @SerializedName("discounts")
    var discounts: String? = null
    @Expose
    @SerializedName("menuBg")
    var menuBg: String? = null
    @Expose
    @SerializedName("menuIcon")
    var menuIcon: String? = null
    @Expose
    @SerializedName("soldOut")
    var soldOut: String? = null
    /**
     * This is the only numeric field here, so a non-integer JSON value makes Gson throw instead of
     * storing null.
     */
    @Expose
    @SerializedName("logoSize")
    var logoSize: Int? = null
    @Expose
    @SerializedName("imageFill")
    var imageFill: String? = null
    @Expose
    @SerializedName("discountMessage")
    var discountMessage: String? = null
}
