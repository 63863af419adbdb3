/*
 * Tests the wish list. A freshly created, logged-in customer hearts a product from the home grid,
 * finds it among the favourites, shares the list and then unhearts it. A logged-out customer is
 * asked to log in instead. A view-model check runs with no wish list at all.
 * WishListHelper.wishList is process-wide state that the tests read or reset, and the
 * AccountScreens helpers open menu entries and find shown views and alerts.
 */
package co.belvirex

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import co.belvirex.AccountScreens.all
import co.belvirex.AccountScreens.alertAfter
import co.belvirex.AccountScreens.openMenu
import co.belvirex.AccountScreens.shows
import co.belvirex.AccountScreens.shown
import co.belvirex.app.R
import co.belvirex.app.account.AccountFragment
import co.belvirex.app.favorite.FavoriteFragment
import co.belvirex.app.favorite.FavoriteViewModel
import co.belvirex.app.main.dashboard.DashboardAdapter
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.app.productdetails.ProductDetailsViewModel
import co.belvirex.base.utils.adapters.FeaturedProductsGridAdapter
import co.belvirex.base.utils.helpers.ShopifyHelper
import co.belvirex.base.utils.helpers.WishListHelper
import com.like.LikeButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WishListTest {

    /** Opens the first product of the home screen's featured grid; gives its title and its details screen. */
    private fun openFeaturedProduct(main: MainActivity): Pair<String, ProductDetailsActivity> {
        val blocks = main.findViewById<RecyclerView>(R.id.recyclerView)
        // The block list loads asynchronously, so the test waits for it before scrolling the
        // dashboard to the featured grid block.
        AppRunner.waitUntil { (blocks.adapter as? DashboardAdapter)?.items?.isNotEmpty() == true }
        blocks.scrollToPosition((blocks.adapter as DashboardAdapter).items.indexOfFirst { it.type == "featured-products-grid" })
        // Among all views in the dashboard, picks a row of a list using
        // FeaturedProductsGridAdapter whose title is not blank. The title is blank until the
        // product has loaded. It is looked up again on each use, because rows can be rebound.
        fun product() = blocks.all().firstOrNull { (it.parent as? RecyclerView)?.adapter is FeaturedProductsGridAdapter && it.title()!!.isNotBlank() }
        AppRunner.waitUntil { product() != null }
        val title = product()!!.title()!!
        product()!!.performClick()
        return title to AppRunner.open(AppRunner.nextStarted(main))
    }

    /**
     * Null when the view has no itemName text view.
     */
    private fun View.title() = findViewById<TextView>(R.id.itemName)?.text?.toString()

    /**
     * Only the grid's currently attached children are returned. The cast fails if the container
     * shows any fragment other than FavoriteFragment.
     */
    private fun favourites(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.container) as FavoriteFragment)
        .view!!.findViewById<RecyclerView>(R.id.recyclerView).let { grid -> (0 until grid.childCount).map(grid::getChildAt) }

    @Test
    fun aHeartedProductIsAFavouriteUntilUnheartedAndTheListCanBeShared() {
        val main = AppRunner.launch()
        // nanoTime gives each run a new address, so createCustomer never meets an account from an
        // earlier run.
        val email = "wish${System.nanoTime()}@example.com"
        var created = false
        ShopifyHelper.createCustomer("Wish", "Tester", email, "pass1234", { created = true }, { throw AssertionError(it) })
        AppRunner.waitUntil { created }
        AppRunner.logIn(main, email, "pass1234")

        val (title, details) = openFeaturedProduct(main)
        val checked = ViewModelProviders.of(details)[ProductDetailsViewModel::class.java].isInWishList
        // The flag must settle to false first, so the click that follows adds the product to the
        // list.
        AppRunner.waitUntil { checked.value == false }
        details.findViewById<LikeButton>(R.id.favoriteButton).performClick()
        // The customer is new, so one item means exactly the one just hearted.
        AppRunner.waitUntil { WishListHelper.wishList?.items?.size == 1 }
        details.finish()
        main.openMenu("Wish List")
        AppRunner.waitUntil { favourites(main).any { it.title() == title } }

        // The first child is the share row: it starts a chooser whose text ends in digits.
        favourites(main)[0].performClick()
        val share = AppRunner.nextStarted(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("Check out my wish list: \\d+")))

        favourites(main).first { it.title() == title }.performClick()
        val again: ProductDetailsActivity = AppRunner.open(AppRunner.nextStarted(main))
        val heart = again.findViewById<LikeButton>(R.id.favoriteButton)
        AppRunner.waitUntil { heart.isLiked }
        heart.performClick()
        // Unhearting from the details screen empties the list.
        AppRunner.waitUntil { WishListHelper.wishList?.items?.isEmpty() == true }
        // The list is opened again through Home so the favourites fragment is rebuilt, and it
        // shows the placeholder with no children.
        main.openMenu("Home")
        main.openMenu("Wish List")
        AppRunner.waitUntil { main.shown(R.id.placeholder) != null }
        assertTrue(favourites(main).isEmpty())
    }

    @Test
    fun aLoggedOutCustomerIsAskedToLogInForTheWishList() {
        val main = AppRunner.launch()
        val details = openFeaturedProduct(main).second
        // Logged out, the heart is disabled and a notLoggedClick view covers it. Tapping that view
        // shows an alert with the keep_track and create_account texts.
        AppRunner.waitUntil { details.shown(R.id.notLoggedClick) != null }
        assertFalse(details.findViewById<View>(R.id.favoriteButton).isEnabled)
        val alert = alertAfter { details.findViewById<View>(R.id.notLoggedClick).performClick() }
        assertTrue(alert.shows(details.getString(R.string.keep_track), details.getString(R.string.create_account)))

        main.openMenu("Wish List")
        // The wish-list menu entry shows the account screen instead.
        AppRunner.waitUntil { main.supportFragmentManager.findFragmentById(R.id.container) is AccountFragment }
    }

    @Test
    fun withNoCustomerTheWishListAnswersAtOnceAndItsSpinnerStops() {
        val context = RuntimeEnvironment.getApplication()
        // With no wish list, fetchWishList must still stop its spinner. checkInList answers false
        // before the next line, since the result is asserted without waiting.
        WishListHelper.wishList = null
        val favourites = FavoriteViewModel()
        favourites.fetchWishList(context)
        AppRunner.waitUntil { favourites.progressLiveData.value == false }
        var found: Boolean? = null
        WishListHelper.checkInList(context, "201", "301") { found = it }
        assertEquals(false, found)
    }
}
