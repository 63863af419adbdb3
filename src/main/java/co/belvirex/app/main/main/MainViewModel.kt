/*
 * Keeps the main screen's state in LiveData. On construction it subscribes to cart changes and
 * posts the theme config. onStart builds the menu from configuration. Menu clicks update the
 * active entry. myOrdersClicked looks its entry up in the loaded menu, so it does nothing until
 * onStart has filled menuEntriesLiveData.
 */
package co.belvirex.app.main.main

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import co.belvirex.app.main.utils.MenuDestination
import co.belvirex.app.main.utils.MenuDestination.*
import co.belvirex.app.main.utils.MenuEntry
import co.belvirex.app.main.utils.extensions.getCartIcon
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.helpers.CartHelper

class MainViewModel : ViewModel() {

    var menuEntriesLiveData: MutableLiveData<List<MenuEntry>> = MutableLiveData()
    var activeFragmentLiveData: MutableLiveData<MenuEntry> = MutableLiveData()
    var productsCountLiveData: MutableLiveData<Int> = MutableLiveData()
    var mainConfigLiveData: MutableLiveData<MainConfig> = MutableLiveData()

    init {
        setupCartObserver()
        setupMainConfig()
    }

    fun onStart(context: Context) {
        getMenuEntries(context)
    }

    fun onMenuClicked(menuEntry: MenuEntry) {
        val shown = activeFragmentLiveData.value
        // setValue reaches active observers at once, so they see the clicked entry before it may
        // be reverted below.
        activeFragmentLiveData.value = menuEntry
        // The cart and web pages open their own screens; the entry shown before is kept, so a
        // recreated activity does not open them again.
        if (menuEntry.menuDestination == MenuDestination.CART || !menuEntry.isView()) activeFragmentLiveData.value = shown
    }

    fun myOrdersClicked() {
        selectMenu(MenuDestination.ORDERS)
    }

    fun showAccount(context: Context) {
        onMenuClicked(MenuEntry.myAccountEntry(context))
    }

    private fun selectMenu(destination: MenuDestination) {
        // If the menu is not loaded yet, or has no entry for the destination, the click is
        // silently dropped.
        menuEntriesLiveData.value?.find { it.menuDestination == destination }?.let { onMenuClicked(it) }
    }

    private fun setupCartObserver() {
        CartHelper.observe(CartHelper.ObserverOptions.MAIN_VIEW_MODEL) { _, models ->
            val totalCount = models.sumBy { it.count }
            // postValue lets this callback run on any thread.
            productsCountLiveData.postValue(totalCount)
        }
    }

    private fun setupMainConfig() {
        // If app, settings or themeOptions is null, no config is posted and observers never
        // receive one.
        BelvirexConfiguration.app?.let { app ->
            app.settings?.themeOptions?.let { themeOptions ->
                mainConfigLiveData.postValue(
                    MainConfig(
                        color1 = themeOptions.color1?.getAsColor(),
                        color2 = themeOptions.color2,
                        color3 = themeOptions.color3,
                        logoSize = themeOptions.logoSize,
                        mainLogo = app.mainLogo,
                        cartIcon = app.getCartIcon(),
                        menuBg = themeOptions.menuBg
                    )
                )
            }
        }
    }

    private fun getMenuEntries(context: Context) {
        // An instant app offers only CART, SIDE_MENU and COLLECTIONS. Menu entries for any other
        // destination are dropped.
        val menuOptions = if (context.isInstantApp()) INSTANT_APP_MENU else MVP_MENU
        // The configured order is kept. Because setValue is used, onStart must be called on the
        // main thread, and a missing app or menu leaves any earlier list in place.
        BelvirexConfiguration.app?.let { app ->
            app.settings?.menu?.let { menu ->
                menuEntriesLiveData.value = menu.filter { entry ->
                    menuOptions.contains(MenuDestination.fromString(entry.type, entry.destination))
                }.map { MenuEntry(it) }
            }
        }
    }
}

/**
 * These are the destinations the full app accepts from configuration. Any other type is filtered
 * out of the menu.
 */
val MVP_MENU: List<MenuDestination> = listOf(
    CART,
    SIDE_MENU,
    COLLECTIONS,
    MY_ACCOUNT,
    WISH_LIST,
    WEB_PAGE,
    ORDERS
)

val INSTANT_APP_MENU: List<MenuDestination> = listOf(
    CART,
    SIDE_MENU,
    COLLECTIONS
)
