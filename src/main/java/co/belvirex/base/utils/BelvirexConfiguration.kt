/*
 * Holds the current app model and Storefront shop in one process-wide object, and derives
 * settings, theme options, the three colors and the menu icon from app. Each derived value stays
 * null until app is set.
 */
package co.belvirex.base.utils

import co.belvirex.base.models.app.App
import co.belvirex.base.models.settings.Settings
import co.belvirex.base.models.settings.ThemeOptions

import com.shopify.buy3.Storefront

object BelvirexConfiguration {

    var app: App? = null

    var shop: Storefront.Shop? = null

    val settings: Settings?
        get() = app?.settings

    val themeOptions: ThemeOptions?
        get() = settings?.themeOptions

    val color1: String?
        get() = themeOptions?.color1

    val color2: String?
        get() = themeOptions?.color2

    val color3: String?
        get() = themeOptions?.color3

    val menuIcon: String?
        get() = themeOptions?.menuIcon
}
