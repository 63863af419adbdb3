/*
 * Screen that lists every review of a product. It reads a ProductWithReview from the launching
 * intent's "product_with_reviews" extra and hands it to AllReviewsAdapter, behind a toolbar with
 * an up arrow.
 */
package co.belvirex.app.productdetails.reviews

import android.os.Bundle
import android.view.MenuItem
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.utils.adapters.AllReviewsAdapter
import co.belvirex.app.productdetails.utils.models.ProductWithReview
import co.belvirex.base.modules.BaseActivity
import kotlinx.android.synthetic.main.activity_reviews.*

class ReviewsActivity : BaseActivity() {

    //region --> Overrides <--
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Any selected menu item, the up arrow included, closes the screen as the back button
        // would.
        onBackPressed()

        return true
    }
    //endregion

    //region --> Private <--
    private fun setupView() {
        setContentView(R.layout.activity_reviews)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.reviews)

        // If the extra is missing or holds another type, the list gets no adapter and shows
        // nothing.
        intent.getSerializableExtra("product_with_reviews")?.let {
            if (it is ProductWithReview) {
                recyclerView.adapter = AllReviewsAdapter(it)
            }
        }
    }
    //endregion
}
