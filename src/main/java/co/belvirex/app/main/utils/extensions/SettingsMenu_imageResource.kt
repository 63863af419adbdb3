/*
 * Turns icon names from menu settings into drawable resource ids. The result is null when no name
 * matches, so callers must handle an entry with no icon. There are two families of names: short
 * forms such as "carticon", and "menu-icon-" forms. Some names in each family point at the same
 * drawable.
 */
package co.belvirex.app.main.utils.extensions

import co.belvirex.app.main.R
import co.belvirex.base.models.settings.SettingsMenu

/**
 * Looks up the icon for this menu entry by passing its image field to imageStringToRes, so a null
 * image gives null.
 */
fun SettingsMenu.getImageResource() = imageStringToRes(this.image)
/**
 * Returns Int?, matching the whole string exactly and with case, so "Menu-Icon-Bag" or a trailing
 * space falls through to null. Shared targets include "accounticon" and "menu-icon-account", both
 * giving menu_icon_account. Likewise "carticon" and "menu-icon-bag" both give menu_icon_bag, and
 * "ordericon" and "menu-icon-orders" both give menu_icon_orders. The "fn" names map to the
 * ic_menu_fn drawables instead. Unlike getCartIcon, there is no default drawable here.
 */
fun imageStringToRes(image: String?) =  when (image) {
    "accounticon" -> R.drawable.menu_icon_account
    "abouticon" -> R.drawable.abouticon
    "alertsicon" -> R.drawable.alertsicon
    "blogicon" -> R.drawable.blogicon
    "browseicon" -> R.drawable.menu_icon_browse
    "carticon" -> R.drawable.menu_icon_bag
    "globeicon" -> R.drawable.globeicon
    "heart-icon" -> R.drawable.heart_icon
    "infoicon" -> R.drawable.infoicon
    "instagramicon" -> R.drawable.instagramicon
    "locationicon" -> R.drawable.locationicon
    "lookbookicon" -> R.drawable.lookbookicon
    "ordericon", "menu-icon-orders" -> R.drawable.menu_icon_orders
    "shopicon" -> R.drawable.shopicon
    "supporticon" -> R.drawable.supporticon
    "termsicon" -> R.drawable.termsicon
    "menu-icon-about" -> R.drawable.menu_icon_about
    "menu-icon-alerts" -> R.drawable.menu_icon_alerts
    "menu-icon-account" -> R.drawable.menu_icon_account
    "menu-icon-banana" -> R.drawable.menu_icon_banana
    "menu-icon-beer" -> R.drawable.menu_icon_beer
    "menu-icon-blog" -> R.drawable.menu_icon_blog
    "menu-icon-bookmark" -> R.drawable.menu_icon_bookmark
    "menu-icon-browse" -> R.drawable.menu_icon_browse
    "menu-icon-bag" -> R.drawable.menu_icon_bag
    "menu-icon-cards" -> R.drawable.menu_icon_cards
    "menu-icon-carton" -> R.drawable.menu_icon_carton
    "menu-icon-cheese" -> R.drawable.menu_icon_cheese
    "menu-icon-check" -> R.drawable.menu_icon_check
    "menu-icon-cart" -> R.drawable.menu_icon_cart
    "menu-icon-contact" -> R.drawable.menu_icon_contact
    "menu-icon-delivery" -> R.drawable.menu_icon_delivery
    "menu-icon-donuts" -> R.drawable.menu_icon_donuts
    "menu-icon-dresser" -> R.drawable.menu_icon_dresser
    "menu-icon-fork" -> R.drawable.menu_icon_fork
    "menu-icon-fnbrowse" -> R.drawable.ic_menu_fnbrowse
    "menu-icon-fncart" -> R.drawable.ic_menu_fncart
    "menu-icon-fnheart" -> R.drawable.ic_menu_fnheart
    "menu-icon-fngem" -> R.drawable.ic_menu_fngem
    "menu-icon-fnorders" -> R.drawable.ic_menu_fnorders
    "menu-icon-fnaccount" -> R.drawable.ic_menu_fnaccount
    "menu-icon-fnfeatured" -> R.drawable.ic_menu_fnfeatured
    "menu-icon-glasses" -> R.drawable.menu_icon_glasses
    "menu-icon-globe" -> R.drawable.menu_icon_globe
    "menu-icon-grid" -> R.drawable.menu_icon_grid
    "menu-icon-hamburger" -> R.drawable.menu_icon_hamburger
    "menu-icon-handcart" -> R.drawable.menu_icon_handcart
    "menu-icon-hanger" -> R.drawable.menu_icon_hanger
    "menu-icon-heart" -> R.drawable.menu_icon_heart
    "menu-icon-info" -> R.drawable.menu_icon_info
    "menu-icon-instagram" -> R.drawable.menu_icon_instagram
    "menu-icon-lightning" -> R.drawable.menu_icon_lightning
    "menu-icon-locator" -> R.drawable.menu_icon_locator
    "menu-icon-lookbook" -> R.drawable.menu_icon_lookbook
    "menu-icon-mail" -> R.drawable.menu_icon_mail
    "menu-icon-more" -> R.drawable.menu_icon_more
    "menu-icon-package" -> R.drawable.menu_icon_package
    "menu-icon-paper" -> R.drawable.menu_icon_paper
    "menu-icon-page" -> R.drawable.menu_icon_page
    "menu-icon-photos" -> R.drawable.menu_icon_photos
    "menu-icon-sale" -> R.drawable.menu_icon_sale
    "menu-icon-scroll" -> R.drawable.menu_icon_scroll
    "menu-icon-search" -> R.drawable.menu_icon_search
    "menu-icon-shoes" -> R.drawable.menu_icon_shoes
    "menu-icon-shorts" -> R.drawable.menu_icon_shorts
    "menu-icon-shirt" -> R.drawable.menu_icon_shirt
    "menu-icon-speaker" -> R.drawable.menu_icon_speaker
    "menu-icon-star" -> R.drawable.menu_icon_star
    "menu-icon-support" -> R.drawable.menu_icon_support
    "menu-icon-tag" -> R.drawable.menu_icon_tag
    "menu-icon-tshirt" -> R.drawable.menu_icon_tshirt
    "menu-icon-term receipt" -> R.drawable.menu_icon_term_receipt
    "menu-icon-watch" -> R.drawable.menu_icon_watch
    "menu-icon-write" -> R.drawable.menu_icon_write
    else -> null
}
