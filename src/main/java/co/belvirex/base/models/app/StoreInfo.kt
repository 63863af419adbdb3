/*
 * Holds basic store details read from JSON by Gson: domain, plan display name, country, currency
 * and timezone. All are nullable strings that stay null when their key is absent.
 */
package co.belvirex.base.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreInfo {
    @SerializedName("domain")
    @Expose
    var domain: String? = null
    @SerializedName("plan_display_name")
    @Expose
    var planDisplayName: String? = null
    @SerializedName("country_name")
    @Expose
    var countryName: String? = null
    @SerializedName("country_code")
    @Expose
    var countryCode: String? = null
    @SerializedName("currency")
    @Expose
    var currency: String? = null
    @SerializedName("timezone")
    @Expose
    var timezone: String? = null

}
