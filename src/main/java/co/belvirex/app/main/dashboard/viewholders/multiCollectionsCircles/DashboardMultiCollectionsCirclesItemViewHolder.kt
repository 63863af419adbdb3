/*
 * Binds one collection to a circle item: its title, an image loaded through the shared Glide
 * RequestManager, and a fixed width setting. The adapter calls setupView on every bind.
 */
package co.belvirex.app.main.dashboard.viewholders.multiCollectionsCircles

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.main.R
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setUrlWithOwner
import co.belvirex.base.utils.extensions.widthPercentage
import co.belvirex.base.utils.extensions.urlWithSize
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront
import kotlinx.android.synthetic.main.item_dashboard_multi_collections_circles_item.view.*

/**
 * View holder for the Dashboard Multi Collections Circles collection block
 */
class DashboardMultiCollectionsCirclesItemViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_multi_collections_circles_item)) {

    fun setupView(collection: Storefront.Collection) {
        itemView.itemTitle.text = collection.title
        // The image URL comes from urlWithSize(500). It loads through the injected glideManager,
        // so the request follows that manager's lifecycle.
        itemView.itemImage.setUrlWithOwner(glideManager, collection.image.urlWithSize(500))
        // This is set to 40 on every bind, so every item gets the same value whatever the row
        // showed before.
        itemView.widthPercentage = 40
    }
}
