package co.belvirex.base.utils.helpers

/**
 * value is matched against Integration.name in the app settings.
 */
enum class IntegrationsValues(val value: String, val url: String) {
    YOTPO("yotpo", "https://api.yotpo.com/v1/widget/"),
    WISH_LIST("simplistic-wishlist", "https://tools.simplistic.com/apps_wishlist_api/")
}
