/*
 * Shows one product collection as a grid, driven by CollectionViewModel through LiveData
 * observers. onCreate builds the grid adapter before setupView attaches it to the RecyclerView,
 * then hands the launching intent to the view model and registers observers. The collection title,
 * product list, loading state, filter categories and a hide-filters event flow from the view model
 * into the views. Sort choices, filter-dialog results and end-of-list events flow back to it.
 * Vertical scrolling slides the actions card out of view and back, and tapping a product opens its
 * details for a result that can lead to the cart.
 */
package co.belvirex.app.collection

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.animation.TranslateAnimation
import co.belvirex.app.cart.CartActivity
import co.belvirex.app.collection.filters.FilterDialog
import co.belvirex.app.collection.utils.adapters.SortAdapter
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.base.models.settings.FilterCategory
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.utils.adapters.FeaturedProductsGridAdapter
import co.belvirex.base.utils.constants.CartConstants
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.setupSingleEventObserver
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.listeners.ItemsClickListener
import co.belvirex.base.utils.listeners.ScrollBottomListener
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import kotlinx.android.synthetic.main.activity_collection.*
import java.util.Locale

/**
 * Minimum vertical movement in pixels, per scroll callback, that hides or shows the actions card;
 * smaller moves leave it unchanged.
 */
const val SCROLL_DELTA = 40

class CollectionActivity : BaseActivity(), ItemsClickListener, ScrollBottomListener {

    private val viewModel by lazy { ViewModelProviders.of(this).get(CollectionViewModel::class.java) }
    private var adapter: FeaturedProductsGridAdapter? = null
    /**
     * Records the card's target state, so repeated scroll callbacks in one direction don't restart
     * its animation; starts true because the card is laid out visible.
     */
    private var isActionsShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This activity acts as both the product click listener and the bottom-reached listener
        // for the grid.
        adapter = FeaturedProductsGridAdapter(Glide.with(this), this, this)
        setContentView(R.layout.activity_collection)
        setupView()
        viewModel.onCreate(intent)
        registerObservers()
        setupScrollListener()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // CartConstants.ADD_TO_BAG is the request code onProductClicked passes to
        // startActivityForResult; only an OK result from that screen opens the cart.
        if (requestCode == CartConstants.ADD_TO_BAG && resultCode == Activity.RESULT_OK) {
            startActivity(if (isInstantApp()) intentForInstantApp("cart") else Intent(this, CartActivity::class.java))
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(co.belvirex.app.R.anim.left_to_right, co.belvirex.app.R.anim.right_to_left)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Up navigation finishes with the same slide transition as back, and every item returns
        // true, so all menu selections count as handled.
        if (item?.itemId == android.R.id.home) {
            finish()
            overridePendingTransition(co.belvirex.app.R.anim.left_to_right, co.belvirex.app.R.anim.right_to_left)
        }
        return true
    }

    private fun setupView() {
        setupSpinners()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView.adapter = adapter
        title = ""
    }

    private fun setupSpinners() {
        // Each sort selection goes straight to the view model through a bound method reference.
        sortBySpinner.adapter = SortAdapter(this, viewModel::sortItemSelected)
        filterBy.setOnClickListener { viewModel.showFilters() }
    }

    private fun setupCollectionData(collection: Storefront.Collection) {
        // The title is upper-cased in the device locale, so "Summer Sale" becomes "SUMMER SALE".
        title = collection.title.toUpperCase(Locale.getDefault())
    }

    private fun showActionsCard() {
        if (!isActionsShown) {
            isActionsShown = true
            // Hidden means offset by minus the card's height, so a 120 px card slides from -120 to
            // 0.
            animateActionsCard(-actionsCard.height.toFloat(), 0f)
        }
    }

    private fun hideActionsCard() {
        if (isActionsShown) {
            isActionsShown = false
            animateActionsCard(0f, -actionsCard.height.toFloat())
        }
    }

    /**
     * Each slide waits 500 ms, then runs for 500 ms; fillAfter keeps the card drawn at the end
     * offset, since a view animation moves only its drawing, not its layout.
     */
    private fun animateActionsCard(from: Float, to: Float) {
        val handler = Handler()
        handler.postDelayed({
            val animate = TranslateAnimation(0f, 0f, from, to)
            animate.duration = 500
            animate.fillAfter = true
            actionsCard.startAnimation(animate)
        }, 500)
    }

    private fun setupProductsData(products: List<Storefront.Product>) {
        adapter?.products = products
    }

    private fun registerObservers() {
        setupObserver(viewModel.collectionLiveData to ::setupCollectionData)
        setupObserver(viewModel.productsLiveData to ::setupProductsData)
        setupObserver(viewModel.progressLiveData to ::onProgressChange)
        // Every emitted category list opens a new FilterDialog, whose result is passed to
        // viewModel.applyFilters.
        setupObserver(viewModel.filterCategoriesSingleEvent to ::presentFiltersDialog)
        // When this event fires, the filter button is removed from the layout.
        setupSingleEventObserver(viewModel.hideFiltersSingleEvent to ::hideFilters)
    }

    private fun hideFilters() {
        filterBy.gone()
    }

    private fun onProgressChange(isLoading: Boolean?) {
        // A null value leaves the indicator as it is.
        isLoading?.let {
            if (it) progressIndicator.visible() else progressIndicator.gone()
        }
    }

    private fun presentFiltersDialog(categories: List<FilterCategory>) = FilterDialog(this, categories, viewModel::applyFilters).show()

    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // For example, dy = 50 hides the card, dy = -50 shows it, and dy = 30 changes
                // nothing.
                when {
                    dy > SCROLL_DELTA -> hideActionsCard()
                    dy < -SCROLL_DELTA -> showActionsCard()
                }

            }
        })
    }

    @SuppressLint("RestrictedApi")
    override fun onProductClicked(product: Storefront.Product) {
        // An instant app receives only the product id as a string in a deep-link intent, while the
        // installed app puts the whole Storefront.Product into the extras.
        val intent = if (isInstantApp()) {
            intentForInstantApp("product", "product_id" to product.id.toString())
        } else {
            Intent(this, ProductDetailsActivity::class.java).apply {
                putExtra("product", product)
            }
        }
        startActivityForResult(intent, CartConstants.ADD_TO_BAG)
    }

    /**
     * End-of-list events from the adapter are forwarded to the view model.
     */
    override fun onBottomReached() = viewModel.onListBottomReached()

}
