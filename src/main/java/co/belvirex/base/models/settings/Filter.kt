/*
 * Describes one selectable filter read from JSON, with a local selection flag.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Filter(
    @Expose
    @SerializedName("title")
    val title: String,
    @Expose
    @SerializedName("image")
    val image: String,
    @Expose
    @SerializedName("tag")
    val tag: String,
    var isSelected: Boolean = false
)
