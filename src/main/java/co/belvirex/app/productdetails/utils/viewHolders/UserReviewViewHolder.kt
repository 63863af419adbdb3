/*
 * Binds one Review into a row inflated from item_review, showing name, title, content and star
 * score, with the verified icon shown only for verified buyers.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import co.belvirex.app.productdetails.R
import co.belvirex.base.models.Review
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.visible

class UserReviewViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_review)) {

    fun setupView(review: Review) = with(itemView) {

        findViewById<TextView>(R.id.userName).text = review.displayName
        findViewById<TextView>(R.id.reviewTitle).text = review.title
        findViewById<TextView>(R.id.reviewContent).text = review.content
        findViewById<RatingBar>(R.id.ratingBar).rating = review.score

        val verifiedIcon = findViewById<ImageView>(R.id.verifiedIcon)
        // Both branches are needed because holders are reused, and setting only one state would
        // leave a recycled row showing its previous review's icon.
        if (review.verifiedBuyer) {

            verifiedIcon.visible()
        } else {

            verifiedIcon.gone()
        }
    }
}
