/*
 * Shows one product's details screen and hands user actions to ProductDetailsViewModel, which
 * holds the data. onCreate builds the views and passes the launching intent to the view model. It
 * then subscribes observers, so each LiveData value the view model publishes is drawn by a
 * matching method. The product itself fans out through setupInfo into images, labels, compare-at
 * price, variants and links. Taps on add-to-bag, favorite, the variant spinner and the reviews
 * link go back to the view model, while images, reviews and web pages open in new activities.
 */
package co.belvirex.app.productdetails

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.PagerSnapHelper
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView

import co.belvirex.app.productdetails.reviews.ReviewsActivity
import co.belvirex.app.productdetails.utils.adapters.UserReviewAdapter
import co.belvirex.app.productdetails.utils.adapters.VariantAdapter
import co.belvirex.app.productdetails.utils.models.ProductWithReview
import co.belvirex.app.productdetails.utils.adapters.ImageCarouselAdapter
import co.belvirex.base.models.ProductReview
import co.belvirex.base.models.Review
import co.belvirex.base.modules.BaseActivity
import co.belvirex.base.modules.FullImageActivity
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.alertDialog
import co.belvirex.base.utils.extensions.browse
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.getAsCurrency
import co.belvirex.base.utils.extensions.compareAtPrice
import co.belvirex.base.utils.extensions.imagesUrls
import co.belvirex.base.utils.extensions.price
import co.belvirex.base.utils.extensions.shopUrl
import co.belvirex.base.utils.extensions.stack
import co.belvirex.base.utils.extensions.variantsList
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.intentForInstantApp
import co.belvirex.base.utils.extensions.isInstantApp
import co.belvirex.base.utils.extensions.setupObserver
import co.belvirex.base.utils.extensions.share
import co.belvirex.base.utils.extensions.visible

import com.bumptech.glide.Glide
import com.like.LikeButton
import com.like.OnLikeListener
import com.shopify.buy3.Storefront

import io.ckl.webview.WebViewActivity

import kotlinx.android.synthetic.main.activity_product_details.*

class ProductDetailsActivity : BaseActivity() {

    // Fetched lazily through ViewModelProviders, so it is scoped to this activity and survives
    // configuration changes; the first access is the viewModel.onCreate call in onCreate.
    private val viewModel: ProductDetailsViewModel by lazy {
        ViewModelProviders.of(this).get(ProductDetailsViewModel::class.java)
    }

    // Text sent by the share menu item; it stays empty until setupLinks stores the product's shop
    // URL.
    private var shareString = ""
    // Created in onCreate before setupView, so setupView can attach it to recyclerView;
    // setupImages later replaces its image list.
    private var adapter: ImageCarouselAdapter? = null

    // Order matters: the adapter must exist before setupView assigns it, and the layout must be
    // inflated before observers and click listeners touch its views. The shared-element enter
    // transition is postponed last.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ImageCarouselAdapter(Glide.with(this), this::onImageClick)
        setupView()
        viewModel.onCreate(this, intent)
        registerObservers()
        registerClicks()
        supportPostponeEnterTransition()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_product_details, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item matches no branch, yet the method still returns true, so every item is
        // reported as handled.
        when (item?.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.shareProduct -> share(shareString)
        }
        return true
    }

    override fun onBackPressed() {
        // In an instant app, if stack holds fewer than two entries, the "main" screen is started
        // before this one finishes; for example a size of 1 opens it, a size of 2 does not.
        if (isInstantApp()) {
            if (stack.size < 2) {
                startActivity(intentForInstantApp("main"))
            }
        }

        // Runs in every case and plays any reverse shared-element transition before the activity
        // closes.
        supportFinishAfterTransition()
    }

    // Called by ImageCarouselAdapter with the tapped image's URL; FullImageActivity opens with a
    // fade in place of the default animation.
    private fun onImageClick(url: String) {
        val intent = Intent(this, FullImageActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
        overridePendingTransition(co.belvirex.app.R.anim.fade_in, co.belvirex.app.R.anim.fade_out)
    }

    // Instant apps open the URL through browse; otherwise the title string is upper-cased and sent
    // with the URL to WebViewActivity as the "title" and "url" extras.
    private fun showWebViewActivity(url: String, @StringRes webviewTitleRes: Int) {
        if (isInstantApp()) {
            browse(url)
        } else {
            val title = getString(webviewTitleRes).toUpperCase()
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }

    private fun registerClicks() {
        addToBag.setOnClickListener {
            // selectedItemPosition is -1 when the spinner has nothing selected, for example when
            // it has no adapter because the product has a single variant, so coerceAtLeast(0)
            // sends index 0. RESULT_OK then tells the caller a product was added before the screen
            // closes.
            viewModel.addProduct(variantSpinner.selectedItemPosition.coerceAtLeast(0))
            setResult(Activity.RESULT_OK)
            supportFinishAfterTransition()
        }
        shippingInfo.setOnClickListener {
            showWebViewActivity("", co.belvirex.app.R.string.shipping_info)
        }
        viewAllReviews.setOnClickListener {
            // The view model answers through productWithReviewSingleEvent, which registerObservers
            // routes to showReviewsActivity.
            viewModel.viewAllReviews()
        }
    }

    private fun setupView() {
        setContentView(R.layout.activity_product_details)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        recyclerView.adapter = adapter
        // The snap helper makes each swipe stop on exactly one image, and circleIndicator tracks
        // the same recyclerView for its dots.
        PagerSnapHelper().attachToRecyclerView(recyclerView)

        circleIndicator.setRecyclerView(recyclerView)

        // The strike-through marks the compare-at figure as the former price.
        itemPriceCompareAt.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // If color2 or its converted color is null, the button keeps the background from the
        // layout.
        BelvirexConfiguration.color2?.getAsColor()?.let { addToBag.setBackgroundColor(it) }

        // When the app configuration is null, neither branch runs, and googlePay and the separator
        // keep their layout visibility.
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

    // Each pair routes one view-model stream to the method that draws it; productLiveData drives
    // the whole product layout through setupInfo.
    private fun registerObservers() {
        setupObserver(viewModel.productLiveData to this::setupInfo)
        setupObserver(viewModel.progressLiveData to this::progressObserver)
        setupObserver(viewModel.soldOutLiveData to this::soldOutObserver)
        setupObserver(viewModel.productReviewLiveData to this::productReviewObserver)
        setupObserver(viewModel.usersReviewsLiveData to this::usersReviewsObserver)
        setupObserver(viewModel.isInWishList to this::isInWishListObserver)
        setupObserver(viewModel.loggedInLiveData to this::loggedInLiveDataObserver)
        setupObserver(viewModel.selectedVariantIndexLiveData to this::selectedVariantIndexObserver)
        setupObserver(viewModel.showFavorite to this::showFavoriteObserver)
        setupObserver(viewModel.productWithReviewSingleEvent to this::showReviewsActivity)
    }

    private fun showReviewsActivity(productWithReview: ProductWithReview) {
        Intent(this, ReviewsActivity::class.java).let {
            it.putExtra("product_with_reviews", productWithReview)
            startActivity(it)
        }
    }

    // The panel appears only once a review list arrives, and the reviews then snap one at a time
    // like the image carousel.
    private fun usersReviewsObserver(reviews: List<Review>) {
        reviewsPanel.visible()

        reviewsRecyclerView.adapter = UserReviewAdapter(reviews)
        PagerSnapHelper().attachToRecyclerView(reviewsRecyclerView)
    }

    private fun selectedVariantIndexObserver(index: Int) {
        // Lets the view model move the spinner; when the selection actually changes,
        // onItemSelected may fire and report the index back through variantSelected.
        variantSpinner.setSelection(index)
    }

    // When false, the container keeps its layout visibility and no like listener is set. Likes and
    // unlikes pass this activity to the view model.
    private fun showFavoriteObserver(showFavorite: Boolean) {
        if (showFavorite) {
            favoriteContainer.visible()
            favoriteButton.setOnLikeListener(object : OnLikeListener {
                override fun liked(likeButton: LikeButton) {
                    viewModel.addVariantToWishList(this@ProductDetailsActivity)
                }

                override fun unLiked(likeButton: LikeButton) {
                    viewModel.removeVariantFromWishList(this@ProductDetailsActivity)
                }
            })
        }
    }

    private fun loggedInLiveDataObserver(loggedIn: Boolean) {
        // Logged out, notLoggedClick covers the favorite button; logged in, it is hidden.
        when (loggedIn) {
            false -> {
                notLoggedClick.visible()
                notLoggedClick.setOnClickListener {
                    alertDialog(
                        co.belvirex.app.productdetails.R.string.keep_track,
                        co.belvirex.app.productdetails.R.string.create_account)
                }
            }
            true -> notLoggedClick.gone()
        }
        // Disabling the button while logged out blocks toggles, and taps land on notLoggedClick,
        // which opens the keep_track / create_account dialog.
        favoriteButton.isEnabled = loggedIn
    }

    private fun isInWishListObserver(isInWishList: Boolean) {
        // Mirrors the view model's wish-list state onto the heart button.
        favoriteButton.isLiked = isInWishList
    }

    // The rating bar and count stay hidden until a summary arrives; total is shown as a plain
    // number, so 12 reads "12".
    private fun productReviewObserver(productReview: ProductReview) {
        ratingBar.visible()
        rattingCount.visible()
        ratingBar.rating = productReview.averageRating
        rattingCount.text = productReview.total.toString()
    }

    // Sold out dims the button to half opacity, stops clicks and shows sold_out. Not sold out
    // restores add_to_bag at full opacity.
    private fun soldOutObserver(isSoldOut: Boolean) {
        when (isSoldOut) {
            true -> {
                addToBag.setText(co.belvirex.app.R.string.sold_out)
                addToBag.alpha = 0.5F
                addToBag.isClickable = false
            }
            false -> {
                addToBag.setText(co.belvirex.app.R.string.add_to_bag)
                addToBag.alpha = 1F
                addToBag.isClickable = true
            }
        }
    }

    private fun setupVariants(product: Storefront.Product) {
        // With zero or one variant there is nothing to choose, so the options section is hidden.
        // With more, each product emission gets a fresh VariantAdapter and listener.
        if (product.variantsList.size <= 1) {
            optionsContainer.gone()
        } else {
            variantSpinner.adapter = VariantAdapter(product.variantsList, this)
            variantSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Reads selectedItemPosition, which matches position for this callback.
                    viewModel.variantSelected(this@ProductDetailsActivity, variantSpinner.selectedItemPosition)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupLabels(product: Storefront.Product) {
        itemName.text = product.title
        itemPrice.text = product.price.getAsCurrency()

        // The two-argument fromHtml exists only from API 24 (N). Older devices use the deprecated
        // one-argument form.
        description.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(product.descriptionHtml, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(product.descriptionHtml)
        }
    }

    private fun setupCompareAt(product: Storefront.Product) {
        // Only a compare-at price strictly above price counts as a discount. For example, 50
        // against 40 shows 50 struck through and 40 in red. Equal prices hide the compare-at view
        // and show the price in gray.
        when (product.compareAtPrice > product.price) {
            // True if compare at price is higher than actual price
            true -> {
                itemPriceCompareAt.visible()
                itemPriceCompareAt.text = product.compareAtPrice.getAsCurrency()
                itemPrice.setTextColor(
                        ContextCompat.getColor(this, co.belvirex.app.R.color.price_red))
            }
            // Otherwise GONE CompareAt view
            false -> {
                itemPriceCompareAt.gone()
                itemPrice.setTextColor(
                        ContextCompat.getColor(this, co.belvirex.app.R.color.price_gray))
            }
        }
    }

    private fun setupImages(product: Storefront.Product) {
        // After the adapter receives the new URLs, the indicator recounts so its dots match the
        // number of images.
        adapter?.images = product.imagesUrls
        circleIndicator.forceUpdateItemCount()
    }

    private fun progressObserver(isLoading: Boolean) {
        when (isLoading) {
            true -> progressIndicator.visible()
            false -> progressIndicator.gone()
        }
    }

    // Runs for every emitted product. setupCompareAt must follow setupLabels because it recolors
    // the itemPrice text that setupLabels fills.
    private fun setupInfo(product: Storefront.Product) {
        setupImages(product)
        setupLabels(product)
        setupCompareAt(product)
        setupVariants(product)
        setupLinks(product)
    }

    private fun setupLinks(product: Storefront.Product) {
        val sizeGuideUrl = ""
        val shippingInfoUrl = ""

        // The shop URL becomes the text sent by the share menu item.
        shareString = product.shopUrl

        product.tags?.let {
            if (it.contains("Mens") && sizeGuideUrl.isNotEmpty()) {
            }
        }

        if (sizeGuideUrl.isEmpty()) sizeGuide.gone()
        // Hide if url is missing
        if (shippingInfoUrl.isEmpty()) shippingInfo.gone()

        // Opens the size guide page titled with the size_guide string, in a browser for instant
        // apps or in WebViewActivity otherwise.
        sizeGuide.setOnClickListener {
            showWebViewActivity(sizeGuideUrl, co.belvirex.app.R.string.size_guide)
        }
    }

}
