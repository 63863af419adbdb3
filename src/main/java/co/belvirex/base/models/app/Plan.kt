/*
 * Holds one billing plan record that Gson reads from JSON, binding each property to its JSON key
 * through @SerializedName. Every property is nullable and starts as null, so a key missing from
 * the JSON leaves its property null. Dates and price stay as raw strings and are never parsed
 * here.
 */
package co.belvirex.base.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Plan {
    /**
     * The JSON key is "Id" with a capital I. Gson matches keys by exact case, so a lower-case "id"
     * key leaves this property null.
     */
    @SerializedName("Id")
    @Expose
    var id: Int? = null
    @SerializedName("api_client_id")
    @Expose
    var apiClientId: Int? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("price")
    @Expose
    var price: String? = null
    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("return_url")
    @Expose
    var returnUrl: String? = null
    @SerializedName("decorated_return_url")
    @Expose
    var decoratedReturnUrl: String? = null
    @SerializedName("activated_on")
    @Expose
    var activatedOn: String? = null
    @SerializedName("trial_days")
    @Expose
    var trialDays: Int? = null
    @SerializedName("test")
    @Expose
    var test: Boolean? = null
    @SerializedName("cancelled_on")
    @Expose
    var cancelledOn: Any? = null
    @SerializedName("trial_ends_on")
    @Expose
    var trialEndsOn: String? = null
    @SerializedName("updated_at")
    @Expose
    var updatedAt: String? = null
    @SerializedName("created_at")
    @Expose
    var createdAt: String? = null
    @SerializedName("billing_on")
    @Expose
    var billingOn: String? = null

}
