/*
 * Shows a fixed list of reviews with one UserReviewViewHolder per review. Every row is built the
 * same way whatever its view type.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.productdetails.utils.viewHolders.UserReviewViewHolder
import co.belvirex.base.models.Review

class UserReviewAdapter(private val userReviews: List<Review>) :
    RecyclerView.Adapter<UserReviewViewHolder>() {

    //region --> Overrides <--
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = UserReviewViewHolder(parent)

    override fun getItemCount() = userReviews.size

    override fun onBindViewHolder(viewHolder: UserReviewViewHolder, position: Int) {
        // Positions map one to one onto the list given at construction, which the adapter never
        // replaces.
        viewHolder.setupView(userReviews[position])
    }
    //endregion
}
