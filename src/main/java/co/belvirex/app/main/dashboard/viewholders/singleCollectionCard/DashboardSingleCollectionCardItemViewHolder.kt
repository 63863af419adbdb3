/*
 * Product card holder that reuses ProductViewHolder's binding by supplying its own layout's views
 * under fixed string keys.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCard

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.main.R
import co.belvirex.base.utils.adapters.ProductViewHolder
import com.bumptech.glide.RequestManager
import kotlinx.android.synthetic.main.item_dashboard_single_collection_card_item.view.*

/**
 * View holder for the Dashboard Single Collection Card collection block
 */
class DashboardSingleCollectionCardItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup
) : ProductViewHolder(glideManager, parent, R.layout.item_dashboard_single_collection_card_item) {

    // Builds a new map on each call. It pairs each key with the view of the matching id in this
    // layout, so renaming a key changes what the base class receives under it.
    override fun getViewsList(): Map<String, View> =
            mapOf(
                "itemPriceCompareAt" to itemView.itemPriceCompareAt,
                "itemPrice" to itemView.itemPrice,
                "itemName" to itemView.itemName,
                "image" to itemView.image,
                "soldOut" to itemView.soldOut
            )
}
