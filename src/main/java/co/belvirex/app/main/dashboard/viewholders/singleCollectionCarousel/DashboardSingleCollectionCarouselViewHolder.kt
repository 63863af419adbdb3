/*
 * Binds a settings block as a carousel built from one collection. On each bind the block's first
 * collection gets a new DashboardSingleCollectionCarouselAdapter, which receives that collection's
 * product items and is set on the inner RecyclerView. The title text and the view-all link come
 * from the same collection. The link hands that collection to the shared ItemsClickListener, the
 * same listener that is given to the adapter.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCarousel

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.viewholders.BlockViewHolder
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.extensions.getProductsItems
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager

class DashboardSingleCollectionCarouselViewHolder(private val glideManager: RequestManager, private val itemsClickListener: ItemsClickListener, parent: ViewGroup)
    : BlockViewHolder(parent, R.layout.item_dashboard_single_collection_carousel) {

    /**
     * Only the first collection of the block is shown. With no collections the title, adapter and
     * listener are cleared, so a recycled holder shows nothing of its earlier block.
     */
    override fun onBlockChange(block: SettingsBlock) {
        block.collectionsObjects.firstOrNull()?.let {
            // A new adapter is built on every bind, so a recycled holder never shows the product
            // list of an earlier block.
            val adapter = DashboardSingleCollectionCarouselAdapter(glideManager, it, itemsClickListener)
            adapter.products = it.getProductsItems()

            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

            itemView.findViewById<TextView>(R.id.collectionTitle).text = it.title

            // The lambda parameter is named _ so that it still means the collection and not the
            // clicked view.
            itemView.findViewById<TextView>(R.id.viewAll).setOnClickListener { _ ->
                itemsClickListener.onCollectionClicked(it)
            }
        } ?: run {
            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = null
            itemView.findViewById<TextView>(R.id.collectionTitle).text = null
            itemView.findViewById<TextView>(R.id.viewAll).setOnClickListener(null)
        }
    }
}
