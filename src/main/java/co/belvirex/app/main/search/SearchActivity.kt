/*
 * Runs a product search screen: each text change goes to SearchViewModel.onSearchChange, and the
 * view model's products and progress LiveData drive the grid adapter and the progress indicator.
 * Reaching the bottom of the list asks for more results for the current text. Tapping a product
 * opens its details for a result, and a successful return opens the cart, as an instant-app route
 * or as CartActivity. The adapter is built before setupView so that setupView can attach it.
 */
package co.belvirex.app.main.search

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem

import co.belvirex.app.cart.CartActivity
import co.belvirex.app.main.R
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.utils.constants.CartConstants
import co.belvirex.base.utils.adapters.FeaturedProductsGridAdapter
import co.belvirex.base.utils.extensions.afterTextChanged
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.hideKeyboard
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.showKeyboard
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.listeners.ItemsClickListener
import co.belvirex.base.utils.listeners.ScrollBottomListener

import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront

import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseActivity(), ItemsClickListener, ScrollBottomListener {

    // Nullable because it is created in onCreate. It is read by setupView and by each products
    // update.
    private var adapter: FeaturedProductsGridAdapter? = null
    // Fetched through ViewModelProviders on first use, so it is scoped to this activity.
    private val viewModel: SearchViewModel by lazy { ViewModelProviders.of(this).get(SearchViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        adapter = FeaturedProductsGridAdapter(glideManager = Glide.with(this),
            itemsClickListener = this,
            scrollBottomListener = this)

        setContentView(R.layout.activity_search)

        setupView()
        setupEditText()
        // Observers are registered after the views exist, because their callbacks touch the
        // adapter and the progress indicator.
        registerObservers()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // CartConstants.ADD_TO_BAG is the request code used when opening product details; only a
        // RESULT_OK result from there opens the cart.
        if (requestCode == CartConstants.ADD_TO_BAG && resultCode == Activity.RESULT_OK) {
            startCart()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home ) {
            supportFinishAfterTransition()
        }
        // Every menu item is reported as handled, including items other than home.
        return true
    }

    private fun registerObservers() {
        setupObserver(viewModel.productsLiveData to this::setupProductsData)
        setupObserver(viewModel.progressLiveData to this::onProgressChange)
    }

    private fun setupEditText() {
        // The hint comes from the launching intent's "hint" extra. If that extra is absent, the
        // field shows no hint.
        val hint = intent.getStringExtra("hint")

        editText.hint = hint
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.afterTextChanged(viewModel::onSearchChange)
        editText.requestFocus()
        showKeyboard()
        // Any editor action only hides the keyboard and consumes the event, since the search
        // already runs on each text change.
        editText.setOnEditorActionListener { _, _, _ ->
            hideKeyboard(); true
        }
    }


    private fun setupView() {
        // Clearing the title keeps the activity label out of the toolbar.
        title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled( true );

        recyclerView.adapter = adapter
    }

    private fun startCart() {
        startActivity(
            if (isInstantApp()) {
                intentForInstantApp("cart")
            } else {
                Intent(this, CartActivity::class.java)
            }
        )
    }

    private fun onProgressChange(isLoading: Boolean) {
        if (isLoading) progressIndicator.visible() else progressIndicator.gone()
    }

    private fun setupProductsData(products: List<Storefront.Product>) {
        adapter?.products = products
    }

    override fun onProductClicked(product: Storefront.Product) {
        hideKeyboard()
        startActivityForResult(
            Intent(this, ProductDetailsActivity::class.java)
                .putExtra("product", product)
            , CartConstants.ADD_TO_BAG)
    }

    // The next page is requested with the field's current text, so it matches the query on screen.
    override fun onBottomReached() {
        viewModel.loadMore(editText.text.toString())
    }
}
