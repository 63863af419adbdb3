/*
 * Feeds a list of Storefront collections into circle item holders. The wrapper view holder assigns
 * the list, the setter redraws every row, and each bound row passes taps to the shared click
 * listener.
 */
package co.belvirex.app.main.dashboard.viewholders.multiCollectionsCircles

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.base.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * Adapter implementation for the Dashboard Multi Collections Circles collection block
 */
class DashboardMultiCollectionsCirclesAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener
) : RecyclerView.Adapter<DashboardMultiCollectionsCirclesItemViewHolder>() {

    /**
     * Only assigning a new list refreshes the view, because the setter is what calls
     * notifyDataSetChanged. The default empty list shows no rows.
     */
    var collections: List<Storefront.Collection> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardMultiCollectionsCirclesItemViewHolder =
        DashboardMultiCollectionsCirclesItemViewHolder(glideManager, parent)

    override fun getItemCount(): Int = collections.size

    override fun onBindViewHolder(holder: DashboardMultiCollectionsCirclesItemViewHolder, position: Int) {
        val item = collections[position]
        holder.setupView(item)

        // The click listener is replaced on each bind, so a recycled row reports the collection at
        // its current position rather than an earlier one.
        holder.itemView.setOnClickListener { itemsClickListener.onCollectionClicked(item) }
    }
}
