/*
 * Shows the order review screen, driven by ReviewOrderViewModel through LiveData observers.
 * Shipping rates arrive as a serializable array extra, go into the view model and come back as the
 * spinner's data. Picking a rate asks the view model to update the checkout, and checkoutObserver
 * redraws the totals, address and products from each checkout it posts. Submitting returns
 * RESULT_OK to the caller and closes the screen.
 */
package co.belvirex.app.checkout

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import co.belvirex.app.checkout.utils.adapters.ReviewProductsAdapter
import co.belvirex.app.checkout.utils.adapters.ShippingRateAdapter
import co.belvirex.base.models.Card
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.getAsCurrency
import co.belvirex.base.utils.extensions.address
import co.belvirex.base.utils.extensions.cityProvinceZip
import co.belvirex.base.utils.extensions.fullName
import co.belvirex.base.utils.extensions.itemsCount
import co.belvirex.base.utils.extensions.products
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.helpers.CartHelper

import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront

import kotlinx.android.synthetic.main.activity_review_order.*

class ReviewOrderActivity : BaseActivity() {

    private val viewModel by lazy { ViewModelProviders.of(this).get(ReviewOrderViewModel::class.java) }
    private val adapter by lazy { ReviewProductsAdapter(Glide.with(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_order)
        // Rates are posted before any observer exists; LiveData keeps the latest value and hands
        // it to the observer added in setupObservers.
        getShippingRates()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupObservers()
        setupRecyclerView()
        setupListeners()
    }

    private fun getShippingRates() {
        // A missing or non-array extra yields null, which setupShippingRates ignores; each element
        // is cast, so a non-ShippingRate element throws ClassCastException.
        viewModel.setupShippingRates((intent.getSerializableExtra("shipping_rates") as? Array<*>)?.map {
            it as Storefront.ShippingRate
        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == android.R.id.home) {
            // Finishing here sets no result, so the caller gets RESULT_CANCELED unless one was set
            // earlier.
            finish()
        }
        return true
    }

    private fun setupRecyclerView() {
        recyclerView.adapter = adapter
    }

    private fun setupObservers() {
        setupObserver(viewModel.progress to ::progressObserver)
        setupObserver(viewModel.checkout to ::checkoutObserver)
        setupObserver(viewModel.shippingRates to ::shippingRatesObserver)
    }

    private fun shippingRatesObserver(shippingRates: List<Storefront.ShippingRate>) {
        // Each posted list replaces the adapter and listener; Spinner also reports its initial
        // selection through onItemSelected, so the first rate is applied without a tap.
        shippingRateSpinner.adapter = ShippingRateAdapter(shippingRates, this)
        shippingRateSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes the same list the adapter was built from, so the two stay
                // aligned.
                viewModel.updateShippingRate(shippingRates[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }

        }
    }

    private fun setupListeners() {
        submitOrder.setOnClickListener {
            // RESULT_OK with no data intent is the only signal of submission to the activity that
            // started this one.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun progressObserver(isLoading: Boolean) = if (isLoading) {
        progressIndicator.visible()
    } else {
        progressIndicator.gone()
    }

    private fun checkoutObserver(checkout: Storefront.Checkout) {
        // Card details come from the first payment description of CartHelper's masked wallet; with
        // none, the card views keep their layout contents.
        CartHelper.maskedWallet?.paymentDescriptions?.getOrNull(0)?.let { description ->
            val card = Card.newCard(description)
            cardText.text = getString(co.belvirex.app.R.string.card_masked, card.lastDigits)

            card.image?.let {
                cardImage.setImageResource(it)
            }
        }

        subtotal.text = checkout.subtotalPrice.getAsCurrency()
        shipping.text = checkout.shippingLine.price.getAsCurrency()
        tax.text = checkout.totalTax.getAsCurrency()
        // The formatted total and the currency code are combined by the value_currency string
        // resource.
        total.text = getString(co.belvirex.app.R.string.value_currency, checkout.totalPrice.getAsCurrency(), checkout.currencyCode)
        // The count is passed twice: once to pick the plural form, once as the format argument.
        itemsCount.text = resources.getQuantityString(co.belvirex.app.R.plurals.cart_items_count,
            checkout.itemsCount, checkout.itemsCount)
        shippingName.text = checkout.shippingAddress.fullName
        shippingAddress.text = checkout.shippingAddress.address
        shippingCity.text = checkout.shippingAddress.cityProvinceZip
        shippingCountry.text = checkout.shippingAddress.country

        // Products are replaced with each new checkout, so the list follows the chosen rate's
        // checkout.
        adapter.products = checkout.products
    }

}
