/*
 * Plain data holder for app settings with no Gson annotations; most fields are nullable, and
 * googlePayEnabled defaults to false.
 */
package co.belvirex.base.models.app

import co.belvirex.base.models.settings.Settings

data class App(
    var shopifyApiKey: String?,
    var shopifyStore: String?,
    var createdAt: String?,
    val settings: Settings?,
    val mainLogo: String?,
    var title: String?,
    val googlePayEnabled: Boolean = false
)
