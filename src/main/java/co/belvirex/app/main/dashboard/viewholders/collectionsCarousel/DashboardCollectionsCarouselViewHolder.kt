/*
 * Shows a dashboard block as a paged carousel of collections with an indicator. The adapter is
 * created once and wired to the list, a snap helper and the indicator at construction. Each later
 * block change swaps the adapter's collections and then asks the indicator to recount.
 */
package co.belvirex.app.main.dashboard.viewholders.collectionsCarousel

import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.viewholders.BlockViewHolder
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager
import com.kingfisher.easyviewindicator.RecyclerViewIndicator

class DashboardCollectionsCarouselViewHolder(glideManager: RequestManager,
                                              itemsClickListener: ItemsClickListener,
                                              parent: ViewGroup)
    : BlockViewHolder(parent, R.layout.item_dashboard_collections_carousel) {

    private val adapter = DashboardCollectionsCarouselAdapter(glideManager, itemsClickListener)

    init {
        setupRecyclerView()
    }

    override fun onBlockChange(block: SettingsBlock) {
        adapter.collections = block.collectionsObjects
        // Runs after the collections are set, so the indicator reads the new item count.
        itemView.findViewById<RecyclerViewIndicator>(R.id.circleIndicator).forceUpdateItemCount()
    }

    private fun setupRecyclerView() {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Snapping stops each fling on a single item, which gives page-like scrolling.
        val pagerSnapHelper = PagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recyclerView))
        itemView.findViewById<RecyclerViewIndicator>(R.id.circleIndicator)
                .setRecyclerView(itemView.findViewById<RecyclerView>(R.id.recyclerView))
    }
}
