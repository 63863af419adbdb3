package co.belvirex.base.utils.helpers

/**
 * value is matched against Integration.name in the app settings. The system properties
 * integrations.yotpo.url and integrations.wishlist.url, when set, point the base URLs elsewhere.
 */
enum class IntegrationsValues(val value: String, val url: String) {
    YOTPO("yotpo", System.getProperty("integrations.yotpo.url") ?: "https://api.yotpo.com/v1/widget/"),
    WISH_LIST("simplistic-wishlist", System.getProperty("integrations.wishlist.url") ?: "https://tools.simplistic.com/apps_wishlist_api/")
}
