/*
 * Drives the main screen under Robolectric. Each test launches the app through AppRunner, uses
 * waitUntil to wait for asynchronous loads, then taps views and checks which fragment or activity
 * results. The opens helper is the common path for navigation checks: it clicks a view, takes the
 * next intent started from the given activity, asserts that intent's target class and returns it
 * so its extras can be read. The tests share process-wide state such as CartHelper's cart and
 * BelvirexConfiguration.app. The last test replaces the configuration and puts the loaded one back
 * in a finally block, so it is restored even when an assertion fails.
 */
package co.belvirex

import co.belvirex.AppRunner.gid
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.belvirex.app.account.AccountFragment
import co.belvirex.app.cart.CartActivity
import co.belvirex.app.collection.CollectionActivity
import co.belvirex.app.collection.CollectionViewModel
import co.belvirex.app.collectionlist.CollectionListFragment
import co.belvirex.app.favorite.FavoriteFragment
import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.DashboardAdapter
import co.belvirex.app.main.dashboard.DashboardFragment
import co.belvirex.app.main.dashboard.DashboardViewModel
import co.belvirex.app.main.dashboard.viewholders.DashboardBlockType
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.main.main.MainViewModel
import co.belvirex.app.main.search.SearchActivity
import co.belvirex.app.main.utils.MenuDestination
import co.belvirex.app.order.MyOrdersFragment
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.app.productdetails.ProductDetailsViewModel
import co.belvirex.base.models.app.App
import co.belvirex.base.models.app.CartItem
import co.belvirex.base.models.settings.Settings
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.variantsObjects
import co.belvirex.base.utils.helpers.CartHelper
import co.belvirex.base.utils.helpers.ShopifyHelper
import com.google.gson.Gson
import com.shopify.buy3.Storefront
import io.ckl.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * The url extra the "About" page must carry, whether it is opened from the side menu's
     * web-page row or from the dashboard's last block.
     */
    private val about = "http://127.0.0.1:4100/pages/about"


    /**
     * Runs every task queued on the main looper, so fragment transactions posted by a click have
     * run before the container is inspected.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast throws when the "collection" extra is missing or has another type, which fails the
     * calling test.
     */
    private fun title(intent: Intent) = (intent.getSerializableExtra("collection") as Storefront.Collection).title

    /**
     * Clicking a view that starts nothing, or starts another activity, fails here, so callers can
     * read extras straight from the returned intent.
     */
    private fun opens(from: android.app.Activity, view: View, screen: Class<*>): Intent {
        view.performClick()
        return AppRunner.nextStarted(from).also { assertEquals(screen.name, it.component?.className) }
    }

    @Test
    fun mainScreenShowsLogoAndBagCountAndItsMenuOpensEachScreen() {
        val main = AppRunner.launch()
        val logo = main.findViewById<ImageView>(R.id.appLogo)
        // Until the bitmap arrives the drawable's size means nothing. Once it does, the height
        // must be 0.3 of the width within one pixel: a 400-wide drawable passes only if it is 119
        // to 121 high.
        AppRunner.waitUntil { logo.drawable is BitmapDrawable }
        // Glide fitted the seeded 200 x 60 logo into the toolbar.
        assertEquals(logo.drawable.intrinsicWidth * 0.3f, logo.drawable.intrinsicHeight.toFloat(), 1f)

        var product: Storefront.Product? = null
        // The success lambda receives the product as its receiver (this). The failure lambda turns
        // any error into a test failure.
        ShopifyHelper.findProductById(gid("Product", 201), { product = this }, { throw AssertionError(it) })
        AppRunner.waitUntil { product != null }
        // Destructuring needs at least two variants, and the !! fails the test when
        // variantsObjects is null.
        val (first, second) = product!!.variantsObjects!!
        // Three adds in all, two of them for the same variant, and the badge must read "3".
        listOf(first, second, first).forEach { CartHelper.addProduct(CartItem(product!!, it)) }
        AppRunner.waitUntil { main.findViewById<TextView>(R.id.productsCount).text == "3" }

        AppRunner.logIn(main) // logged out, the orders entry shows the log-in screen instead
        val menu = main.findViewById<RecyclerView>(R.id.menuRecyclerView)
        // Clicks a menu row by adapter position, idles the looper and returns the row view. The !!
        // fails if that row is not bound yet.
        fun pick(row: Int) = menu.findViewHolderForAdapterPosition(row)!!.itemView.also { it.performClick(); idle() }
        // Rows 1, 3, 4, 5 and 0 each swap the fragment in the container. Row 0 comes last, which
        // leaves the dashboard showing for the logo check.
        listOf(1 to CollectionListFragment::class, 3 to MyOrdersFragment::class, 4 to AccountFragment::class,
            5 to FavoriteFragment::class, 0 to DashboardFragment::class).forEach { (row, screen) ->
            pick(row)
            assertEquals(screen.java, main.supportFragmentManager.findFragmentById(R.id.container)?.javaClass)
        }
        assertEquals(View.VISIBLE, logo.visibility)
        // Row 2 starts CartActivity instead of replacing the fragment, so it is checked through
        // the started intent rather than through the container.
        opens(main, pick(2), CartActivity::class.java)
        // Row 6 is the web-page entry. Its intent carries the page url and the menu title as
        // extras.
        val page = opens(main, menu.findViewHolderForAdapterPosition(6)!!.itemView, WebViewActivity::class.java)
        assertEquals(about, page.getStringExtra("url"))
        assertEquals("About", page.getStringExtra("title"))
    }

    @Test
    fun theCartOpenedFromTheMenuIsNotOpenedAgainWhenTheMainScreenIsRecreated() {
        AppRunner.launch()
        // A second MainActivity built with its own controller, so the test can recreate it.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val menu = screen.get().findViewById<RecyclerView>(R.id.menuRecyclerView)
        // The menu fills asynchronously, so the test waits for row 2 to be bound.
        AppRunner.waitUntil { menu.findViewHolderForAdapterPosition(2) != null }
        opens(screen.get(), menu.findViewHolderForAdapterPosition(2)!!.itemView, CartActivity::class.java)
        screen.recreate()
        idle()
        // After recreate and an idle, the new instance must have started nothing, so the cart
        // start from before is not repeated.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }

    @Test
    fun dashboardShowsEveryBlockAndItsTapsOpenTheirScreens() {
        val main = AppRunner.launch()
        val blocks = main.findViewById<RecyclerView>(R.id.recyclerView)
        // Collection objects load after the block list itself, so the test waits until six blocks
        // have theirs.
        AppRunner.waitUntil { (blocks.adapter as DashboardAdapter).items.count { it.collectionsObjects.isNotEmpty() } == 6 }
        // RecyclerView only keeps holders for rows it has laid out. block therefore scrolls the
        // outer list to i and waits for that holder before returning its view.
        fun block(i: Int): View {
            blocks.scrollToPosition(i)
            AppRunner.waitUntil { blocks.findViewHolderForAdapterPosition(i) != null }
            return blocks.findViewHolderForAdapterPosition(i)!!.itemView
        }
        // The search starts inside the block, so it finds the block's own nested list and not the
        // outer list that shares the id.
        fun items(block: View) = block.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads a nested row without scrolling, so only rows already bound can be read.
        fun item(block: View, i: Int) = items(block).findViewHolderForAdapterPosition(i)!!.itemView
        fun heading(block: View) = block.findViewById<TextView>(R.id.collectionTitle).text

        assertEquals("SEARCH PRODUCTS", block(0).findViewById<TextView>(R.id.editText).hint)
        // Block 1 is clickable as a whole and opens its collection.
        assertEquals("Sale", title(opens(main, block(1), CollectionActivity::class.java)))

        // Block 2 has four entries, and the first one opens "New Arrivals".
        assertEquals(4, items(block(2)).adapter!!.itemCount)
        assertEquals("New Arrivals", title(opens(main, item(block(2), 0), CollectionActivity::class.java)))

        assertEquals("New Arrivals", heading(block(3)))
        assertEquals(4, items(block(3)).adapter!!.itemCount)
        // Block 3 is a product grid: its first product opens details for product 217, and its
        // viewAll link opens the grid's own collection.
        val product = opens(main, item(block(3), 0), ProductDetailsActivity::class.java).getSerializableExtra("product")
        assertEquals(gid("Product", 217), (product as Storefront.Product).id.toString())
        assertEquals("New Arrivals", title(opens(main, block(3).findViewById(R.id.viewAll), CollectionActivity::class.java)))

        // Block 4 also has four entries; its first opens "Shoes".
        assertEquals(4, items(block(4)).adapter!!.itemCount)
        assertEquals("Shoes", title(opens(main, item(block(4), 0), CollectionActivity::class.java)))

        assertEquals("Summer", heading(block(5)))
        assertEquals(6, items(block(5)).adapter!!.itemCount)

        assertEquals("Shoes", heading(block(6)))
        // The nested carousel is scrolled to its last position so that row gets bound before it is
        // read and tapped.
        val carousel = items(block(6)).apply { scrollToPosition(6) }
        assertEquals(7, carousel.adapter!!.itemCount) // 6 products and "view collection"
        AppRunner.waitUntil { carousel.findViewHolderForAdapterPosition(6) != null }
        assertEquals("Shoes", title(opens(main, item(block(6), 6), CollectionActivity::class.java)))

        // Block 7 is the web-page block.
        val page = opens(main, block(7), WebViewActivity::class.java)
        assertEquals(about, page.getStringExtra("url"))
        // Last: the search screen's shared-element transition holds the dashboard's layout in the test.
        assertEquals("SEARCH PRODUCTS", opens(main, block(0), SearchActivity::class.java).getStringExtra("hint"))
    }

    @Test
    fun shopLinksOpenTheirProductOrCollection() {
        AppRunner.launch()
        // Builds a browsable VIEW intent and, before returning it, asserts that the package
        // manager resolves it. Paths starting with "product" must go to ProductDetailsActivity and
        // all others to CollectionActivity.
        fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop-links.example/$path"))
            .addCategory(Intent.CATEGORY_BROWSABLE).also {
                val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(it, 0)
                assertEquals(if (path.startsWith("product")) ProductDetailsActivity::class.java.name
                    else CollectionActivity::class.java.name, handler?.activityInfo?.name)
            }

        // A product can be named by id or by handle. Each way must bind the product's name and
        // then show its rating bar.
        for ((query, name) in listOf("product_id=${gid("Product", 201)}" to "Red Canvas Sneaker",
                "product_handle=black-leather-boot" to "Black Leather Boot")) {
            val details = AppRunner.open<ProductDetailsActivity>(link("product?$query"))
            AppRunner.waitUntil { details.findViewById<TextView>(co.belvirex.app.R.id.itemName).text == name }
            AppRunner.waitUntil { details.findViewById<View>(co.belvirex.app.R.id.ratingBar).visibility == View.VISIBLE }
        }
        val collection = AppRunner.open<CollectionActivity>(link("collection?collection_id=${gid("Collection", 102)}"))
        val products = collection.findViewById<RecyclerView>(co.belvirex.app.R.id.recyclerView)
        // The collection title is shown upper-case, so "Shoes" appears as "SHOES"; at least one
        // product must load.
        AppRunner.waitUntil { collection.title == "SHOES" && products.adapter!!.itemCount > 0 }

        // A link to a product or collection that is gone ends its loading.
        val gone = listOf("product_id=${gid("Product", 999)}", "product_handle=gone-boot").map { AppRunner.open<ProductDetailsActivity>(link("product?$it")) }
        // Collection 999, like product 999 and the handle "gone-boot", is expected to resolve to
        // nothing.
        val goneCollection = AppRunner.open<CollectionActivity>(link("collection?collection_id=${gid("Collection", 999)}"))
        // ViewModelProviders.of returns the view model already bound to each activity. Every one
        // of the three must reach progressLiveData false.
        AppRunner.waitUntil { gone.all { ViewModelProviders.of(it)[ProductDetailsViewModel::class.java].progressLiveData.value == false } &&
            ViewModelProviders.of(goneCollection)[CollectionViewModel::class.java].progressLiveData.value == false }
    }

    @Test
    fun menuEntriesAndBlocksAreReadFromTheirTypeStrings() {
        // The type "webpage" gives WEB_PAGE whatever the destination is. Within "view", the
        // destination "home" and a null destination both give UNKNOWN.
        assertEquals(listOf(MenuDestination.SIDE_MENU, MenuDestination.COLLECTIONS, MenuDestination.CART,
            MenuDestination.ORDERS, MenuDestination.MY_ACCOUNT, MenuDestination.WISH_LIST, MenuDestination.WEB_PAGE,
            MenuDestination.UNKNOWN, MenuDestination.UNKNOWN),
            listOf("view" to "sideMenu", "view" to "browse", "view" to "NavCart", "view" to "ordersViewController",
                "view" to "myAccountView", "view" to "wishlist", "webpage" to "browse", "view" to "home", "view" to null)
                .map { (type, destination) -> MenuDestination.fromString(type, destination) })
        // Matching is case-sensitive: "Banner" is UNKNOWN, the first of the values.
        assertEquals(DashboardBlockType.values().toList(),
            listOf("Banner", "banner", "collections-carousel", "featured-products-grid", "multi-collections-circles",
                "search-bar", "single-collection-card", "single-collection-carousel").map { DashboardBlockType.fromString(it) })

        // Unknown menu entries and blocks are left out of the screens.
        val context = RuntimeEnvironment.getApplication()
        // The previous configuration is kept so the finally block can put it back for the other
        // tests in this process.
        val saved = BelvirexConfiguration.app
        // Only the settings are filled: three menu entries, one with the unknown destination
        // "home", and two blocks, one with the unknown type "video".
        BelvirexConfiguration.app = App(null, null, null, Gson().fromJson("""{"menu": [
            {"title": "Bag", "type": "view", "destination": "NavCart"}, {"title": "Home", "type": "view", "destination": "home"},
            {"title": "Help", "type": "webpage", "destination": "http://127.0.0.1:4100/pages/about"}],
            "blocks": [{"type": "video"}, {"type": "search-bar"}]}""", Settings::class.java), null, null)
        try {
            // The value is read right after onStart with no wait, so onStart must fill the menu
            // synchronously. "Home" is dropped.
            assertEquals(listOf("Bag", "Help"), MainViewModel().apply { onStart(context) }.menuEntriesLiveData.value?.map { it.settingsMenu.title })
            // The blocks are read straight after construction. Of the two blocks, only
            // "search-bar" stays.
            assertEquals(listOf("search-bar"), DashboardViewModel(context).blocksLiveData.value?.map { it.type })
        } finally {
            BelvirexConfiguration.app = saved
        }
    }
}
