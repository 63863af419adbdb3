/*
 * Maps a Parse object of class Apps onto the App model. Its plain strings go through
 * ParseStringDelegate, settings comes from the JSON parsed by Gson and the logo URL from a Parse
 * file, and getAsApp bundles them together.
 */
package co.belvirex.app.splash.utils.models

import co.belvirex.app.splash.utils.delegates.ParseStringDelegate
import co.belvirex.app.splash.utils.extensions.getJson
import co.belvirex.base.models.app.App
import co.belvirex.base.models.settings.Settings

import com.google.gson.Gson
import com.parse.ParseClassName
import com.parse.ParseObject

@ParseClassName("Apps")
class ParseApp: ParseObject() {
    var title: String? by ParseStringDelegate()
    private var shopifyApiKey: String? by ParseStringDelegate()
    private var shopifyStore: String? by ParseStringDelegate()
    /**
     * Parsed on first access and then cached by lazy, so later edits to this object's settings
     * field are not reflected.
     */
    val settings: Settings? by lazy {
        Gson().fromJson(getJson("settings"), Settings::class.java)
    }
    private val mainLogo: String? by lazy { getParseFile("mainLogo")?.url }


    fun getAsApp() = App(shopifyApiKey, shopifyStore, createdAt?.toString(), settings, mainLogo, title, getBoolean("googlePayEnabled"))
}
