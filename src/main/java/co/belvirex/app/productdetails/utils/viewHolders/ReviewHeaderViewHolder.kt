/*
 * Fills the header row of a review list from a ProductWithReview with the product title, the image
 * and the average rating, shown both as stars and as formatted text.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.utils.models.ProductWithReview
import co.belvirex.base.utils.extensions.image
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setUrlWithOwner
import com.bumptech.glide.Glide

class ReviewHeaderViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_review_header)) {

    fun setupView(productWithReview: ProductWithReview) = with(itemView) {

        val product = productWithReview.product
        findViewById<TextView>(R.id.productTitle).text = product.title

        productWithReview.productReview.run {

            findViewById<RatingBar>(R.id.ratingBar).rating = averageRating
            // The rating_info string receives averageRating first and then total, so its
            // placeholders must take them in that order.
            findViewById<TextView>(R.id.ratingInfo).text = context.getString(R.string.rating_info, averageRating, total)
        }

        // Unlike the carousel holder, this builds a request manager from the view's context on
        // each bind.
        findViewById<ImageView>(R.id.image).setUrlWithOwner(Glide.with(context), product.image)
    }
}
