/*
 * Hosts the main screen: a toolbar, a sliding drawer menu and a fragment container that starts on
 * the dashboard. Menu clicks close the drawer and go to MainViewModel. The view model's LiveData
 * streams then fill the menu, switch screens, update the cart badge and apply the configured
 * colours and images. In an instant app, no AccountViewModel exists, so logout and all account
 * observers are skipped through safe calls. The views are built in setupView before any observer
 * is registered, because every observer writes to them.
 */
package co.belvirex.app.main.main

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.MotionEvent

import co.belvirex.app.account.AccountFragment
import co.belvirex.app.account.AccountViewModel
import co.belvirex.app.cart.CartActivity
import co.belvirex.app.collectionlist.CollectionListFragment
import co.belvirex.app.favorite.FavoriteFragment
import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.DashboardFragment
import co.belvirex.app.main.utils.MenuDestination
import co.belvirex.app.main.utils.MenuEntry
import co.belvirex.app.main.utils.MenuEntryClickListener
import co.belvirex.app.main.utils.extensions.imageStringToRes
import co.belvirex.app.order.MyOrdersFragment
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.constants.CartConstants
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.hideKeyboard
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setColor
import co.belvirex.base.utils.extensions.setUrlWithOwnerNoPlaceholder
import co.belvirex.base.utils.extensions.constraintPercentage
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.extensions.invisible
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.okCancelDialog
import co.belvirex.base.utils.helpers.UserTokenHelper

import com.google.android.instantapps.InstantApps
import com.yarolegovich.slidingrootnav.SlidingRootNav
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout

import io.ckl.webview.WebViewActivity

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.menu_dashboard_drawer.*

class MainActivity : BaseActivity(), MenuEntryClickListener {

    // Last destination shown as a fragment. It is null until the first menu-driven switch, because
    // the dashboard added in setupView does not set it.
    private var selectedItem: MenuDestination? = null
    private var viewModel: MainViewModel? = null
    // Stays null in an instant app.
    var accountViewModel: AccountViewModel? = null
    // Receives clicks through this activity's onEntryClicked. Its entries arrive later from
    // menuEntriesLiveData.
    private val menuAdapter: MenuAdapter = MenuAdapter(this)

    private var slidingRootNav: SlidingRootNav? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setupView()
        // A retained view model survives recreation, so onStart runs on the same instance after
        // each onCreate.
        viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java).also {
            it.onStart(this)
        }
        if (!isInstantApp()) {
            accountViewModel = ViewModelProviders.of(this).get(AccountViewModel::class.java)
        }
        registerObservers()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request CartConstants.ADD_TO_BAG with RESULT_OK opens the cart; any other result is
        // ignored.
        if (requestCode == CartConstants.ADD_TO_BAG && resultCode == Activity.RESULT_OK) {
            startCart()
        }
    }

    // The drawer must be injected first, because setupClicks and the observers use views from its
    // layout.
    private fun setupView() {
        setupMenu()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, DashboardFragment())
            .commit()
        setupClicks()
    }

    private fun setupClicks() {
        cartClick.setOnClickListener {
            startCart()
        }
        logoutButton.setOnClickListener {
            // The logout work runs only in the OK callback of the dialog.
            this@MainActivity.okCancelDialog(
                R.string.log_out,
                R.string.sure_log_out
            ) {
                accountViewModel?.logout()
                // Only the account screen saves the cleared token, so it is shown (a no-op when
                // it already is).
                viewModel?.showAccount(this)
            }
        }
    }

    private fun startCart() {
        // An instant app cannot start CartActivity directly, so it builds an intent from a route
        // name instead.
        startActivity(if (isInstantApp()) intentForInstantApp("cart") else Intent(this, CartActivity::class.java))
    }

    private fun setupClick(view: SlidingRootNavLayout) {
        // Each ACTION_DOWN on the root view closes the drawer and is consumed. All other events
        // fall through to the layout's own touch handling.
        view.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                slidingRootNav?.closeMenu()
                true
            } else {
                view.onTouchEvent(event)
            }
        }
    }

    private fun setupMenu() {
        // Runs after setContentView because the builder needs the toolbar, and inject attaches the
        // drawer layout.
        slidingRootNav = SlidingRootNavBuilder(this)
            .withContentClickableWhenMenuOpened(false)
            .withToolbarMenuToggle(toolbar)
            .withMenuLayout(R.layout.menu_dashboard_drawer)
            .withDragDistance(220)
            .withRootViewScale(0.8f)
            .withRootViewElevation(10)
            .withRootViewYTranslation(4)
            .inject()

        (slidingRootNav as? SlidingRootNavLayout)?.let { setupClick(it) }
        // menuRecyclerView belongs to the injected drawer layout, so it only exists after inject.
        menuRecyclerView.adapter = menuAdapter
        // If the configured name maps to no resource, the default navigation icon stays.
        imageStringToRes(BelvirexConfiguration.menuIcon)?.let {
            toolbar.navigationIcon = getDrawable(it)
        }
    }

    private fun registerObservers() {
        viewModel?.menuEntriesLiveData?.observe(this, Observer {
            // A null list empties the menu.
            menuAdapter.menuEntries = it ?: emptyList()
        })
        viewModel?.activeFragmentLiveData?.observe(this, Observer {
            if (it != null) {
                menuEntryClickAction(it)
            }
        })
        viewModel?.productsCountLiveData?.observe(this, Observer {
            if (it != null) {
                updateProductsCount(it)
            }
        })
        // Every field is optional, and a null field leaves that part of the look unchanged. color3
        // also tints the navigation icon set in setupMenu, which works because that icon is
        // assigned before the observers are registered.
        viewModel?.mainConfigLiveData?.observe(this, Observer { config ->
            if (config != null) {
                config.color1?.let { color ->
                    toolbar.setBackgroundColor(color)
                    menuBackground.setBackgroundColor(color)
                }
                config.cartIcon?.let { icon ->
                    cartIcon.setImageResource(icon)
                }
                config.color3?.let { color ->
                    cartIcon.setColor(color)
                    logoutIcon.setColor(color)
                    toolbar.navigationIcon?.setColor(color)
                }
                config.mainLogo?.let { logoLink ->
                    appLogo.setUrlWithOwnerNoPlaceholder(this, logoLink)
                }
                config.logoSize?.let { percent ->
                    appLogo.constraintPercentage = percent
                }
                config.menuBg?.let { bgLink ->
                    menuBackground.setUrlWithOwnerNoPlaceholder(this, bgLink)
                }
                config.color2?.let { color ->
                    productsCount.background.setColor(color)
                }
            }
        })
        // A later changeFragment call can overwrite this visibility, and the last call wins.
        accountViewModel?.isLoggedLiveData?.observe(this, Observer {
            it?.let { isLogged ->
                if (isLogged) logoutButton.visible() else logoutButton.gone()
            }
        })
        accountViewModel?.ordersClickedSingleEvent?.observe(this, Observer {
            viewModel?.myOrdersClicked()
        })
        accountViewModel?.showLoginSingleEvent?.observe(this, Observer {
            viewModel?.showAccount(this)
        })
        accountViewModel?.hideKeyboardSingleEvent?.observe(this, Observer {
            hideKeyboard()
        })
    }

    private fun menuEntryClickAction(menuEntry: MenuEntry) {
        // Uses the library check directly, while startCart uses the isInstantApp extension.
        if (InstantApps.isInstantApp(this)) {
            instantAppMenuActions(menuEntry)
        } else {
            changeFragment(menuEntry)
        }
    }

    // In an instant app, only view entries for COLLECTIONS and CART do anything. Every other entry
    // is ignored.
    private fun instantAppMenuActions(menuEntry: MenuEntry) {
        if (menuEntry.isView()) {
            when (menuEntry.menuDestination) {
                MenuDestination.COLLECTIONS -> launchCollectionsActivity()
                MenuDestination.CART -> startCart()
            }
        }
    }

    private fun launchCollectionsActivity() {
        startActivity(intentForInstantApp("browse"))
    }

    private fun updateProductsCount(count: Int) {
        // A count of 0 makes the badge invisible but keeps its space; a count of 3 shows "3". The
        // text is set in both cases.
        if (count != 0) {
            productsCount.visible()
        } else {
            productsCount.invisible()
        }
        productsCount.text = count.toString()
    }

    // Dashboard look: no title, no logout, cart and logo shown.
    private fun showCartAndLogo() {
        toolbar.title = ""
        logoutButton.gone()
        cartClick.visible()
        appLogo.visible()
    }

    // A null title leaves the toolbar title null. For example, "orders" becomes "ORDERS".
    private fun hideCartAndLogo(title: String?, showLogout: Boolean = false) {
        cartClick.gone()
        appLogo.gone()
        if (showLogout) {
            logoutButton.visible()
        } else {
            logoutButton.gone()
        }
        toolbar.title = title?.toUpperCase()
    }

    private fun changeFragment(menuEntry: MenuEntry) {
        // Choosing the destination already shown does nothing, for web entries as well. CART never
        // sets selectedItem, so the cart can open again and again.
        if (selectedItem == menuEntry.menuDestination) return
        var fragment: Fragment? = null
        if (menuEntry.isView()) {
            if (menuEntry.menuDestination == MenuDestination.CART) {
                startCart()
            } else {
                selectedItem = menuEntry.menuDestination
                when (menuEntry.menuDestination) {
                    MenuDestination.COLLECTIONS -> fragment = CollectionListFragment()
                    MenuDestination.SIDE_MENU -> fragment = DashboardFragment()
                    MenuDestination.ORDERS -> fragment = MyOrdersFragment()
                    MenuDestination.MY_ACCOUNT ->
                        fragment =
                            AccountFragment()
                    MenuDestination.WISH_LIST -> fragment = FavoriteFragment()
                }
                if (menuEntry.menuDestination == MenuDestination.SIDE_MENU) {
                    showCartAndLogo()
                } else {
                    // Logout is offered only on MY_ACCOUNT, and only while the stored user token
                    // has not expired.
                    val showLogout =
                        MenuDestination.MY_ACCOUNT == selectedItem && !UserTokenHelper.isExpired(
                            UserTokenHelper.getUserToken(this)
                        )
                    hideCartAndLogo(menuEntry.settingsMenu.title, showLogout)
                }
            }
        } else {
            // Non-view entries open a web page with the entry's destination and title. The current
            // fragment and selectedItem stay as they are.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", menuEntry.settingsMenu.destination)
            intent.putExtra("title", menuEntry.settingsMenu.title)
            startActivity(intent)
        }
        // No fragment is built for CART, for web entries, or for destinations the when above does
        // not list.
        if (fragment != null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }

    override fun onEntryClicked(menuEntry: MenuEntry) {
        // The drawer closes with animation before the view model is told about the click.
        slidingRootNav?.closeMenu(true)
        viewModel?.onMenuClicked(menuEntry)
    }
}
