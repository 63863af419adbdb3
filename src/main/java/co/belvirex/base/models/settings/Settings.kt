/*
 * Top-level settings document parsed by Gson. It joins layout blocks, menu, navigation tree, theme
 * options, nested settings, integrations and filter categories.
 */
package co.belvirex.base.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Settings {
    @SerializedName("objectId")
    @Expose
    var objectId: String? = null
    @SerializedName("createdAt")
    @Expose
    var createdAt: String? = null
    @SerializedName("updatedAt")
    @Expose
    var updatedAt: String? = null
    @SerializedName("blocks")
    @Expose
    var blocks: List<SettingsBlock>? = null
    @SerializedName("menu")
    @Expose
    var menu: List<SettingsMenu>? = null
    @SerializedName("navigation")
    @Expose
    var navigationItems: List<NavigationItem>? = null
    @SerializedName("themeOptions")
    @Expose
    var themeOptions: ThemeOptions? = null

    @SerializedName("settings")
    @Expose
    var settings: InnerSettings? = null

    /**
     * This list starts empty, so callers can iterate it without null checks when the key is
     * absent. An explicit JSON null still replaces it with null.
     */
    @SerializedName("integrations")
    @Expose
    var integrations: List<Integration> = emptyList()

    /**
     * Holds the JSON "filters" array as FilterCategory groups and, like integrations, starts as an
     * empty list.
     */
    @SerializedName("filters")
    @Expose
    var filterCategories: List<FilterCategory> = emptyList()
}
