/*
 * Gson model for a file's name and url, both left null if the JSON omits them.
 */
package co.belvirex.base.models.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class File {

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

}
