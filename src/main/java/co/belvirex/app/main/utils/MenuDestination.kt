/*
 * Converts between menu destination codes from settings and enum values, in both directions.
 */
package co.belvirex.app.main.utils

enum class MenuDestination {
    SIDE_MENU,
    COLLECTIONS,
    CART,
    ORDERS,
    MY_ACCOUNT,
    WISH_LIST,
    WEB_PAGE,
    UNKNOWN;

    /**
     * Produces the code that fromString maps back to the same value for SIDE_MENU, CART,
     * COLLECTIONS, MY_ACCOUNT and ORDERS; any other value gives an empty string.
     */
    fun getAsString(): String {
        return when (this) {
            SIDE_MENU -> "sideMenu"
            CART -> "NavCart"
            COLLECTIONS -> "browse"
            MY_ACCOUNT -> "myAccountView"
            ORDERS -> "ordersViewController"
            else -> ""
        }
    }

    companion object {
        fun fromString(type: String?, destination: String?): MenuDestination {
            // A "webpage" type wins over whatever destination is given.
            if(type == "webpage") {
                return WEB_PAGE
            }
            return when (destination) {
                "sideMenu" -> SIDE_MENU
                "NavCart" -> CART
                "browse" -> COLLECTIONS
                "myAccountView" -> MY_ACCOUNT
                "wishlist" -> WISH_LIST
                "ordersViewController" -> ORDERS
                else -> UNKNOWN
            }
        }
    }
}
