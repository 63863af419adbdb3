/*
 * Groups a list of filters under a titled category, as parsed from the settings JSON.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FilterCategory(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("filters")
    val filters: List<Filter>
)
