/*
 * Tests the product details screen, always reached the way a user reaches it. open taps the
 * product's row in a collection grid from Shop.collection, then starts a details activity from the
 * intent that tap produced. That intent is kept in request, so a test can later deliver a result
 * for it back to the collection. The tests check prices and images, the share chooser, adding
 * variants to CartHelper's cart, and the reviews list.
 */
package co.belvirex

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.app.cart.CartActivity
import co.belvirex.app.collection.CollectionActivity
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.app.productdetails.reviews.ReviewsActivity
import co.belvirex.base.modules.FullImageActivity
import co.belvirex.base.utils.extensions.rawId
import co.belvirex.base.utils.helpers.CartHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {

    /**
     * Null until open runs. Afterwards it holds the details request, which the add-to-bag test
     * answers with receiveResult.
     */
    private var request: Intent? = null

    /** Taps the product in the collection's grid and opens the details screen it starts. */
    private fun open(collection: CollectionActivity, productId: Int): ProductDetailsActivity {
        // The row position is the product id's index in Shop.ids for that collection.
        Shop.row(collection.findViewById(R.id.recyclerView), Shop.ids(collection).indexOf(productId)).performClick()
        request = AppRunner.nextStarted(collection)
        return AppRunner.open(request!!)
    }

    /**
     * Converts to String because assertEquals against a String fails for any other CharSequence,
     * even with equal text.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun detailsShowImagesPricesAndShareTheShopUrl() {
        // Product 214 in collection 2 shows a $139.00 price, with $169.00 as the compare-at price.
        val satchel = open(Shop.collection(2), 214)
        assertEquals("Red Leather Satchel", text(satchel, R.id.itemName))
        assertEquals("$139.00", text(satchel, R.id.itemPrice))
        assertEquals("$169.00", text(satchel, R.id.itemPriceCompareAt))

        val images = satchel.findViewById<RecyclerView>(R.id.recyclerView)
        // Two images; tapping the first opens FullImageActivity with that image's url.
        assertEquals(2, images.adapter?.itemCount)
        Shop.row(images, 0).performClick()
        val fullImage = AppRunner.nextStarted(satchel)
        assertEquals(FullImageActivity::class.java.name, fullImage.component?.className)
        assertEquals("http://127.0.0.1:4100/images/red.png", fullImage.getStringExtra("url"))

        // Share starts a chooser that wraps the send intent, and the product's shop url is in that
        // inner intent's EXTRA_TEXT.
        shadowOf(satchel).clickMenuItem(R.id.shareProduct)
        val chooser = AppRunner.nextStarted(satchel)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("http://127.0.0.1:4100/red-leather-satchel",
            chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun addToBagPutsTheChosenVariantInTheCartButNotASoldOutOne() {
        val shoes = Shop.collection(1)
        val sneaker = open(shoes, 201)
        val variants = sneaker.findViewById<Spinner>(R.id.variantSpinner)
        val addToBag = sneaker.findViewById<TextView>(R.id.addToBag)
        assertEquals(3, variants.adapter.count)
        // Variant 2 of 3 is sold out. Tapping the button then adds nothing and leaves the screen
        // open.
        variants.setSelection(2)
        AppRunner.waitUntil { addToBag.text == "Sold out" }
        Shop.tap(addToBag)
        assertTrue(CartHelper.products.isEmpty())
        assertFalse(sneaker.isFinishing)

        // Variant 1 can be added: the tap finishes the screen with RESULT_OK.
        variants.setSelection(1)
        AppRunner.waitUntil { addToBag.text == "Add to bag" }
        Shop.tap(addToBag)
        assertTrue(sneaker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sneaker).resultCode)

        val espadrille = open(shoes, 209)
        // Product 209 shows no options row, yet its add to bag still adds it. The cart then lists
        // variants 302 and 318 in the order they were added.
        assertEquals(View.GONE, espadrille.findViewById<View>(R.id.optionsContainer).visibility)
        Shop.tap(espadrille.findViewById(R.id.addToBag))
        assertEquals(Activity.RESULT_OK, shadowOf(espadrille).resultCode)
        assertEquals(listOf("302", "318"), CartHelper.products.map { it.variant.rawId })

        // Answering the details request with RESULT_OK makes the collection start CartActivity.
        shadowOf(shoes).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(CartActivity::class.java.name, AppRunner.nextStarted(shoes).component?.className)
    }

    @Test
    fun reviewsShowTheRatingAndAllReviews() {
        val sneaker = open(Shop.collection(1), 201)
        val rating = sneaker.findViewById<RatingBar>(R.id.ratingBar)
        // The rating bar stays hidden until reviews load; then it shows 4 stars from 3 ratings.
        AppRunner.waitUntil { rating.visibility == View.VISIBLE }
        assertEquals(4f, rating.rating, 0f)
        assertEquals("3", text(sneaker, R.id.rattingCount))

        sneaker.findViewById<View>(R.id.viewAllReviews).performClick()
        val reviews = AppRunner.open<ReviewsActivity>(AppRunner.nextStarted(sneaker))
        val list = reviews.findViewById<RecyclerView>(R.id.recyclerView)
        // Review names are read from positions 1 to 3, so position 0 holds something other than a
        // review.
        assertEquals(listOf("Alex P.", "Maria K.", "Sam"),
            (1..3).map { Shop.row(list, it).findViewById<TextView>(R.id.userName).text.toString() })
    }
}
