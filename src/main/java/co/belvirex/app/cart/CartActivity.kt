/*
 * Shows the shopping cart and starts every checkout path from it. onCreate inflates the layout,
 * binds each CartViewModel LiveData to a handler, styles the views from BelvirexConfiguration and
 * wires button clicks to view-model calls. The handlers then update the list, totals and discount
 * text, and open the next screen: a web checkout, the review screen or the confirmation screen.
 * The bottom actions card stays hidden until the window first gains focus, then slides in. Results
 * from the review screen and from the Google Pay wallet flow return through onActivityResult,
 * which hands them back to the view model.
 */
package co.belvirex.app.cart

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.view.MenuItem
import android.view.animation.TranslateAnimation

import co.belvirex.app.R as BaseR
import co.belvirex.app.cart.viewHolders.ProductsAdapter
import co.belvirex.app.checkout.ConfirmationActivity
import co.belvirex.app.checkout.ReviewOrderActivity
import co.belvirex.app.productdetails.ProductDetailsActivity
import co.belvirex.base.models.app.CartItem
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.constants.CartConstants
import co.belvirex.base.utils.extensions.alertDialog
import co.belvirex.base.utils.extensions.browse
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.inputDialog
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.invisible
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.storeObject
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.Glide
import com.google.android.gms.wallet.FullWallet
import com.google.android.gms.wallet.MaskedWallet
import com.shopify.buy3.Storefront
import com.shopify.buy3.pay.PayHelper

import io.ckl.webview.WebViewActivity

import kotlinx.android.synthetic.main.activity_cart.*

class CartActivity : BaseActivity(), ItemsClickListener {

    // Created lazily on first access, which happens in registerObservers. ViewModelProviders
    // scopes it to this activity, so its state survives configuration changes.
    private val viewModel: CartViewModel by lazy {
        ViewModelProviders.of(this).get(CartViewModel::class.java)
    }

    // Built in onCreate before setupView attaches it to recyclerView; onProductsChange pushes each
    // new product list into it.
    var adapter: ProductsAdapter? = null
    // Set once in animateActionsCard so the slide-in runs a single time per activity instance,
    // even though window focus can be regained many times.
    private var isOptionsShown: Boolean = false
    private var viewsNeedAnimation: Boolean = false
    private val productsRequestCode = CartConstants.ADD_TO_BAG
    private val reviewOrderRequestCode = CartConstants.REVIEW_ORDER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ProductsAdapter(Glide.with(this), this)
        // Must come before registerObservers, because bound references such as subtotal::setText
        // read the synthetic view property at the moment they are created.
        setContentView(R.layout.activity_cart)
        registerObservers()
        setupView()
        // The card starts invisible so that animateActionsCard can reveal it later.
        setupAnimation()
        registerClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Returning true for every item marks all menu selections as handled, not just home.
        if (item?.itemId == android.R.id.home) finish()

        return true
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Waits for focus rather than acting in onCreate, because actionsCard.height is only
        // measured after layout; read earlier it would be 0 and neither the padding nor the slide
        // would have any effect.
        if (hasFocus) {
            animateActionsCard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from the review screen, which is started with reviewOrderRequestCode, submits
        // the order when it was confirmed there. Every other request code, productsRequestCode
        // included, goes to PayHelper.
        if (requestCode == reviewOrderRequestCode) {
            // Any other result, such as a cancel, leaves the order unsubmitted.
            if (resultCode == Activity.RESULT_OK) viewModel.submitOrder()
        } else {
            PayHelper.handleWalletResponse(
                requestCode,
                resultCode,
                data,
                object : PayHelper.WalletResponseHandler() {

                    override fun onWalletError(requestCode: Int, errorCode: Int) {
                        alertDialog(BaseR.string.google_pay_error, BaseR.string.failed_to_process_payment)
                    }

                    override fun onMaskedWallet(maskedWallet: MaskedWallet?) {
                        viewModel.updateCheckout(maskedWallet)
                    }

                    override fun onFullWallet(fullWallet: FullWallet?) {
                        viewModel.finishCheckout(fullWallet)
                    }
                }
            )
        }
    }

    private fun setupAnimation() {
        actionsCard.invisible()
    }

    private fun animateActionsCard() {
        if (!isOptionsShown) {
            // Bottom padding equal to the card height keeps the last rows from sitting under the
            // card; for example, a 200 px card gives 200 px of padding.
            recyclerView.setPadding(0, 0, 0, actionsCard.height)
            // Set before the delay, so a second focus event within those 500 ms does not post
            // another animation.
            isOptionsShown = true

            Handler().postDelayed({
                actionsCard.visible()
                // Slides from one card height below its place up to 0 over 500 ms; fillAfter keeps
                // the card at its end position.
                val anim = TranslateAnimation(0f, 0f, actionsCard.height.toFloat(), 0f)
                anim.duration = 500
                anim.fillAfter = true
                actionsCard.startAnimation(anim)
            }, 500)
        }
    }

    private fun setupView() {
        recyclerView.adapter = adapter
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(BaseR.string.my_bag)

        // Applied only when color2 is set and getAsColor returns non-null; otherwise the layout's
        // own colors remain.
        BelvirexConfiguration.color2?.getAsColor()?.let { color2 ->
            emptyCartTitle.setTextColor(color2)
            continueButton.setBackgroundColor(color2)
            checkoutButton.setBackgroundColor(color2)
        }

        // When app is null neither branch runs, and the Google Pay button and separator keep their
        // layout visibility.
        BelvirexConfiguration.app?.let {
            if (it.googlePayEnabled) {
                googlePay.visible()
                buttonsSeparator.visible()
            } else {
                googlePay.gone()
                buttonsSeparator.gone()
            }
        }
    }

    private fun registerClickListeners() {
        // Clicks only start view-model work; the resulting screens, dialogs and messages arrive
        // through the observers registered in registerObservers.
        checkoutButton.setOnClickListener { viewModel.checkout(this) }

        discountCode.setOnClickListener {
            // The text typed into the dialog arrives as it and is passed on to applyDiscount.
            inputDialog(R.string.enter_discount_code, R.string.apply_discount) {
                viewModel.applyDiscount(this, it)
            }
        }

        continueButton.setOnClickListener { finish() }

        googlePay.setOnClickListener { viewModel.androidPayCheckout(this) }
    }

    private fun registerObservers() {
        with(viewModel) {

            setupObserver(productsLiveData to this@CartActivity::onProductsChange)

            setupObserver(subtotalLiveData to subtotal::setText)

            setupObserver(itemsCountLiveData to this@CartActivity::onItemCountChange)

            setupObserver(checkoutURLLiveData to this@CartActivity::showWebViewActivity)

            setupObserver(loadingLiveData to this@CartActivity::progressObserver)

            setupObserver(discountMessageLiveData to this@CartActivity::discountMessageObserver)

            setupObserver(totalLiveData to this@CartActivity::totalObserver)

            setupObserver(discountErrorLiveData to this@CartActivity::discountErrorObserver)

            setupObserver(errorLiveData to this@CartActivity::errorObserver)

            setupObserver(googlePaySuccessLiveData to this@CartActivity::googlePaySuccessObserver)

            setupObserver(shippingRatesLiveData to this@CartActivity::shippingRatesObserver)
        }
    }

    private fun errorObserver(error: String) {
        alertDialog(BaseR.string.failed_to_process_payment_title, error)
    }

    private fun discountErrorObserver(message: String) {
        alertDialog(BaseR.string.discount_error_title, message)
    }

    private fun shippingRatesObserver(shippingRates: List<Storefront.ShippingRate>) {
        Intent(this, ReviewOrderActivity::class.java).apply {
            putExtra("shipping_rates", shippingRates.toTypedArray())
            // Uses reviewOrderRequestCode, so coming back from the review screen triggers
            // viewModel.submitOrder() in onActivityResult.
            startActivityForResult(this, reviewOrderRequestCode)
        }
    }

    private fun googlePaySuccessObserver(email: String?) {
        Intent(this, ConfirmationActivity::class.java)
            .apply {
                putExtra("email", email)
                startActivity(this)
            }
    }

    // second tells whether a code is applied. ("SAVE10", true) turns the text green and formats
    // the applied-code string with SAVE10. ("Invalid", false) shows Invalid in the default color,
    // and ("", false) falls back to the add-discount prompt.
    private fun discountMessageObserver(message: Pair<String, Boolean>) {
        discountCode.text = when {
            message.second -> {
                discountCode.setTextColor(
                    ContextCompat.getColor(
                        this,
                        BaseR.color.cart_discount_color_green
                    )
                )
                getString(R.string.applied_discount_code, message.first)
            }
            else -> {
                discountCode.setTextColor(ContextCompat.getColor(this, BaseR.color.cart_discount_color))

                if (message.first.isNotBlank()) message.first else getString(R.string.add_discount_code)
            }
        }
    }

    private fun progressObserver(isLoading: Boolean) {
        if (isLoading) {
            progressIndicator.visible()
        } else {
            progressIndicator.gone()
        }
    }

    // Instant apps open the URL in the browser instead of WebViewActivity; the transition override
    // below runs in both cases.
    private fun showWebViewActivity(checkoutURL: String) {
        if (isInstantApp()) {
            browse(checkoutURL)
        } else {
            val title = getString(BaseR.string.checkout).toUpperCase()
            Intent(this, WebViewActivity::class.java)
                .apply {
                    putExtra("url", checkoutURL)
                    putExtra("title", title)
                    putExtra("should_animate", true)
                    startActivity(this)
                }
        }

        overridePendingTransition(BaseR.anim.enter, BaseR.anim.exit)
    }

    // An empty total means there is no reduced price, so total is hidden and subtotal is drawn
    // plainly. Otherwise, for example with subtotal "$50.00" and total "$45.00", the subtotal is
    // struck through and the total is shown beside it.
    private fun totalObserver(totalValue: String): Unit = when (totalValue.isEmpty()) {
        true -> {
            total.gone()
            // Zero clears the strike-through that the other branch sets.
            subtotal.paintFlags = 0
        }
        false -> {
            total.visible()
            subtotal.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            total.text = totalValue
        }
    }

    private fun onProductsChange(products: List<CartItem>) {
        // Runs on every change, empty lists included, so the stored "productsRep" value follows
        // the cart contents.
        storeObject("productsRep", products.map { it.getAsRep() })
        adapter?.products = products
        if (viewsNeedAnimation) {
            viewsNeedAnimation = false
            recyclerView.scheduleLayoutAnimation()
        }
        // The placeholder appears only when the cart has no items.
        when (products.isEmpty()) {
            true -> placeholder.visible()
            false -> placeholder.gone()
        }
    }

    private fun onItemCountChange(count: Int) {
        // count both picks the plural form and fills the format argument, so 1 gives the singular
        // wording and 3 the plural.
        itemsCount.text = this.resources.getQuantityString(BaseR.plurals.cart_items_count, count, count)
    }

    @SuppressLint("RestrictedApi")
    override fun onProductClicked(product: Storefront.Product) {
        // Instant apps get an intent carrying only the product id as a string; otherwise the whole
        // product object goes as an extra.
        val intent = if (isInstantApp()) {
            intentForInstantApp("product", "product_id" to product.id.toString())
        } else {
            Intent(this, ProductDetailsActivity::class.java).apply {
                putExtra("product", product)
            }
        }

        // A result from here reaches PayHelper.handleWalletResponse, because only
        // reviewOrderRequestCode is handled separately.
        startActivityForResult(intent, productsRequestCode)
    }
}
