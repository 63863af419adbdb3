/*
 * Path segment names, one for each of product, collection, browse, webview, search, main and cart.
 */
package co.belvirex.base.utils.constants

object PathConstants {

    const val PRODUCT: String = "product"

    const val COLLECTION: String = "collection"

    const val BROWSE: String = "browse"

    const val WEBVIEW: String = "webview"

    const val SEARCH: String = "search"

    const val MAIN: String = "main"

    const val CART: String = "cart"
}
