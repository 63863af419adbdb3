/*
 * Lists a product's reviews under one header row. Position 0 is the header, built from the whole
 * ProductWithReview, and each later position shows one review.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.productdetails.utils.models.ProductWithReview
import co.belvirex.app.productdetails.utils.viewHolders.ReviewHeaderViewHolder
import co.belvirex.app.productdetails.utils.viewHolders.UserReviewViewHolder

class AllReviewsAdapter(private val productWithReview: ProductWithReview) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //region --> Overrides <--
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (ReviewsViewType.fromValue(viewType)) {
        ReviewsViewType.HEADER -> ReviewHeaderViewHolder(parent)
        ReviewsViewType.VIEW -> UserReviewViewHolder(parent)
    }

    /**
     * The header adds one row, so 3 reviews give 4 rows and no reviews still give the header
     * alone.
     */
    override fun getItemCount() = productWithReview.reviews.size + 1 //including header

    /**
     * Position 0 maps to HEADER and every other position maps to VIEW, so the position itself
     * decides the view type.
     */
    override fun getItemViewType(position: Int) = ReviewsViewType.fromValue(position).value

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Review rows are shifted by one to make room for the header: position 1 binds reviews[0]
        // and position 3 binds reviews[2].
        when (viewHolder) {
            is UserReviewViewHolder -> viewHolder.setupView(productWithReview.reviews[position - 1])
            is ReviewHeaderViewHolder -> viewHolder.setupView(productWithReview)
        }
    }
    //endregion
}
