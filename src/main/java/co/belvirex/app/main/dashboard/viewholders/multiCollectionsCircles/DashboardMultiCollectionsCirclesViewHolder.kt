/*
 * Wraps the circles block. It inflates the block layout and attaches one adapter to the inner
 * recyclerView, created once and then reused. On each block change it hands the block's
 * collectionsObjects to that adapter, so rebinding only swaps the adapter's list.
 */
package co.belvirex.app.main.dashboard.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.viewholders.BlockViewHolder
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager
import kotlinx.android.synthetic.main.item_dashboard_multi_collections_circles.view.*

/**
 * View holder wrapper for the Dashboard Multi Collections Circles collection block
 */
class DashboardMultiCollectionsCirclesViewHolder(
    glideManager: RequestManager,
    itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : BlockViewHolder(parent, R.layout.item_dashboard_multi_collections_circles) {

    private val adapter = DashboardMultiCollectionsCirclesAdapter(glideManager, itemsClickListener)

    init {
        itemView.recyclerView.adapter = adapter
    }

    // This assignment goes through the adapter's setter, which triggers notifyDataSetChanged.
    override fun onBlockChange(block: SettingsBlock) {
        adapter.collections = block.collectionsObjects
    }
}
