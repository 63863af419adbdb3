/*
 * Picks the cart icon drawable from the theme's cartIcon name, using the same name strings as the
 * menu icon map.
 */
package co.belvirex.app.main.utils.extensions

import co.belvirex.app.main.R
import co.belvirex.base.models.app.App

fun App.getCartIcon(): Int {
    return when(settings?.themeOptions?.cartIcon){
        "menu-icon-package" -> R.drawable.menu_icon_package
        "menu-icon-cart" -> R.drawable.menu_icon_cart
        "menu-icon-bag" -> R.drawable.menu_icon_bag
        "menu-icon-fncart" -> R.drawable.ic_menu_fncart
        "menu-icon-handcart" -> R.drawable.menu_icon_handcart
        "menu-icon-hanger" -> R.drawable.menu_icon_hanger
        "menu-icon-term receipt" -> R.drawable.menu_icon_term_receipt
        "menu-icon-tag" -> R.drawable.menu_icon_tag
        else -> {
            // A null settings object, null theme options, a null name or an unknown name all fall
            // back to the bag icon.
            R.drawable.menu_icon_bag
        }
    }
}
