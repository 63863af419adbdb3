/*
 * Robolectric tests of browsing the shop: the side menu's Shop entry, its collection list and
 * sub-items, a collection's paging, sorting and tag filters, and the search screen. The Shop
 * object finds rows by scrolling them into view and waiting for their view holders, because a
 * RecyclerView binds only visible rows. It reads product ids from the grid adapter instead of the
 * screen. Activities started by intent are built from that intent with AppRunner.open, so each
 * step follows the user's path. The expected ids and titles are those the backend under test
 * serves.
 */
package co.belvirex

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.collection.CollectionActivity
import co.belvirex.app.collection.CollectionViewModel
import co.belvirex.app.collectionlist.CollectionListFragment
import co.belvirex.app.collectionlist.subitems.SubItemsActivityActivity
import co.belvirex.app.main.main.MainActivity
import co.belvirex.app.main.search.SearchActivity
import co.belvirex.base.utils.adapters.FeaturedProductsGridAdapter
import co.belvirex.base.utils.extensions.rawId
import co.belvirex.base.utils.helpers.ShopifyHelper
import com.shopify.buy3.GraphClient
import com.shopify.buy3.Storefront
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The shop's lists as the user reaches them: the side menu's Shop entry, its collections, the dashboard search bar. */
internal object Shop {

    /** The row at [position] of [list], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // Scrolling alone doesn't bind the row, so the wait runs the looper until layout creates
        // the holder.
        AppRunner.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun title(list: RecyclerView, position: Int) = row(list, position).findViewById<TextView>(R.id.itemTitle).text.toString()

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
        // Sends a down event, then an up event, at (1,1) and runs the looper after each, so the
        // click that a view posts on ACTION_UP runs.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)); shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The list of whatever fragment the container holds now, or null until a fragment is shown.
     */
    fun list(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    /** Launcher → side menu "Shop" → the collection list, once filled. */
    fun collectionList(): Pair<MainActivity, RecyclerView> {
        val main = AppRunner.launch()
        // Row 1 of the side menu is the Shop entry.
        row(main.findViewById(R.id.menuRecyclerView), 1).performClick()
        // Waits for both the fragment switch and a non-empty adapter, since the list fills only
        // after its fetch.
        AppRunner.waitUntil { main.supportFragmentManager.findFragmentById(R.id.container) is CollectionListFragment && (list(main)?.adapter?.itemCount ?: 0) > 0 }
        return main to list(main)!!
    }

    /** The collection at [position] of the Shop list, with its first page. */
    fun collection(position: Int): CollectionActivity {
        val (main, list) = collectionList()
        row(list, position).performClick()
        val collection = AppRunner.open<CollectionActivity>(AppRunner.nextStarted(main))
        // More than three products is taken as the sign that the first page has arrived.
        AppRunner.waitUntil { ids(collection).size > 3 }
        return collection
    }

    /** The numeric ids of the products a grid shows. */
    fun ids(activity: Activity) = (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as FeaturedProductsGridAdapter).products.map { it.rawId.toInt() }
}

@RunWith(RobolectricTestRunner::class)
class CatalogueTest {

    /**
     * The started intent must target CollectionActivity and carry the collection as a serialized
     * extra; the helper returns that collection's title.
     */
    private fun collectionOf(activity: Activity) = AppRunner.nextStarted(activity).let {
        assertEquals(CollectionActivity::class.java.name, it.component?.className)
        (it.getSerializableExtra("collection") as Storefront.Collection).title
    }

    @Test
    fun shopListsTheNavigationCollectionsAndTheSubItemsOfAnEntryThatHasThem() {
        val (main, list) = Shop.collectionList()
        assertEquals(listOf("New Arrivals", "Shoes", "Bags", "Accessories"), (0..3).map { Shop.title(list, it) })
        Shop.row(list, 1).performClick()
        assertEquals("Shoes", collectionOf(main))

        // Accessories has sub-items, so it opens SubItemsActivityActivity instead of a collection.
        Shop.row(list, 3).performClick()
        val subItems = AppRunner.open<SubItemsActivityActivity>(AppRunner.nextStarted(main))
        // The sub-items screen upper-cases the entry's title.
        assertEquals("ACCESSORIES", subItems.title)
        val subList = subItems.findViewById<RecyclerView>(R.id.recyclerView)
        AppRunner.waitUntil { subList.adapter?.itemCount == 2 }
        assertEquals(listOf("Sale", "Summer"), (0..1).map { Shop.title(subList, it) })
        Shop.row(subList, 1).performClick()
        assertEquals("Summer", collectionOf(subItems))
    }

    @Test
    fun aCollectionLoadsMoreOnScrollAndSortsByEachOption() {
        val collection = Shop.collection(0)
        assertEquals("NEW ARRIVALS", collection.title)
        // Scrolling to row 10 reaches the bottom and loads the next page, giving 12 products in
        // all.
        Shop.row(collection.findViewById(R.id.recyclerView), 10)
        AppRunner.waitUntil { Shop.ids(collection) == listOf(217, 224, 222, 213, 219, 221, 214, 223, 216, 220, 218, 215) }

        val sortBy = collection.findViewById<Spinner>(R.id.sortBySpinner).adapter
        // What's new, best selling, price low to high, recommended: each reorders the grid from its first page.
        mapOf(1 to listOf(224, 223, 222, 221), 2 to listOf(224, 220, 213, 223), 3 to listOf(220, 224, 213, 221), 0 to listOf(217, 224, 222, 213))
            .forEach { (option, first) ->
                sortBy.getDropDownView(option, null, FrameLayout(collection)).performClick()
                // Option 0 comes last and brings back the default order that the first page
                // showed.
                AppRunner.waitUntil { Shop.ids(collection).take(4) == first }
            }
    }

    @Test
    fun aFailedPageDoesNotStopTheCollectionLoadingMore() {
        val main = AppRunner.launch()
        var collection: Storefront.Collection? = null
        // Fetches the collection object directly, to pass it to the model as its intent extra.
        ShopifyHelper.findCollectionById(AppRunner.gid("Collection", 101), { collection = it }, { throw AssertionError(it) })
        AppRunner.waitUntil { collection != null }
        val storefront = ShopifyHelper.client
        // A client with a wrong access token makes the first page request fail.
        ShopifyHelper.client = GraphClient.builder(main).shopDomain("belvirex-demo.myshopify.com").accessToken("not-the-key").build()
        val model = CollectionViewModel()
        model.onCreate(Intent().putExtra("collection", collection))
        // A progress value of false shows that the failed load has ended.
        AppRunner.waitUntil { model.progressLiveData.value == false }
        // The real client is restored before asking for more, so any later failure would come from
        // the model's own state.
        ShopifyHelper.client = storefront
        model.onListBottomReached()
        // The model still reaches the same 12 products as the scrolled collection, despite the
        // failed first page.
        AppRunner.waitUntil { model.productsLiveData.value?.size == 12 }
    }

    @Test
    fun filtersShowOnlyTheCollectionsProductsWithAChosenTag() {
        val shoes = Shop.collection(1)
        shoes.findViewById<View>(R.id.filterBy).performClick()
        AppRunner.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val categories = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Opens row [filter] of the inner list inside category row [category], taps it and returns
        // its title.
        fun pick(category: Int, filter: Int) = Shop.row(Shop.row(categories, category).findViewById(R.id.recyclerView), filter).run {
            performClick()
            findViewById<TextView>(R.id.filterTitle).text.toString()
        }
        // Picks the first filter of each of the first two categories.
        assertEquals(listOf("Red", "Leather"), listOf(pick(0, 0), pick(1, 0)))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Only the collection's products that carry a chosen tag remain.
        AppRunner.waitUntil { Shop.ids(shoes) == listOf(201, 202, 203, 206, 208, 210) }
    }

    @Test
    fun searchShowsResultsForAWordWithMoreOnScrollAndNothingForAWordThatMatchesNothing() {
        val main = AppRunner.launch()
        AppRunner.waitUntil { (Shop.list(main)?.adapter?.itemCount ?: 0) > 0 }
        // The dashboard's first row is the search bar.
        Shop.row(Shop.list(main)!!, 0).performClick()
        val search = AppRunner.open<SearchActivity>(AppRunner.nextStarted(main))
        fun type(word: String) {
            search.findViewById<EditText>(R.id.editText).setText(word)
            // Moves the clock 300 ms ahead so work delayed after typing runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        type("leather")
        AppRunner.waitUntil { Shop.ids(search).size >= 8 }
        // Scrolling to row 7 reaches the bottom and asks for the next page of results.
        Shop.row(search.findViewById(R.id.recyclerView), 7)
        AppRunner.waitUntil { Shop.ids(search) == listOf(202, 203, 206, 208, 211, 214, 216, 218, 219, 223) }
        type("zebra")
        // A word that matches nothing empties the grid instead of keeping the old results.
        AppRunner.waitUntil { Shop.ids(search).isEmpty() }
    }

    @Test
    fun theFilterSearchAsksForTheCollectionTitleTagAndAnyOfTheChosenTags() {
        // The expected query has two spaces before AND and joins the chosen tags with OR inside
        // parentheses.
        assertEquals("tag:Shoes  AND (product_tag:red)", ShopifyHelper.createTagsQuery("Shoes", listOf("red")))
        assertEquals("tag:New Arrivals  AND (product_tag:red OR product_tag:leather)",
            ShopifyHelper.createTagsQuery("New Arrivals", listOf("red", "leather")))
    }
}
