package co.belvirex.app.main.main

import co.belvirex.app.main.utils.MenuDestination
import co.belvirex.app.main.utils.MenuDestination.*

val MVP_MENU: List<MenuDestination> = listOf(
    CART,
    SIDE_MENU,
    COLLECTIONS,
    MY_ACCOUNT,
    WISH_LIST,
    WEB_PAGE,
    ORDERS
)

/**
 * Instant app menu: only cart, side menu and collections.
 */
val INSTANT_APP_MENU: List<MenuDestination> = listOf(
    CART,
    SIDE_MENU,
    COLLECTIONS
)
