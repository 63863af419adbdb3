/*
 * Shows a dashboard block as a titled grid of products from one collection. The grid adapter is
 * attached once at construction. Each block change uses only the block's first collection: it
 * fills the grid with that collection's products, sets the heading, and makes the view-all link
 * open the collection through the click listener.
 */
package co.belvirex.app.main.dashboard.viewholders.featuredProductsGrid

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.viewholders.BlockViewHolder
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.adapters.FeaturedProductsGridAdapter
import co.belvirex.base.utils.extensions.getProductsItems
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager

class DashboardFeaturedProductsGridViewHolder(glideManager: RequestManager,
                                               private val itemsClickListener: ItemsClickListener,
                                               parent: ViewGroup)
    : BlockViewHolder(parent, R.layout.item_dashboard_featured_products_grid) {

    private val adapter = FeaturedProductsGridAdapter(glideManager, itemsClickListener)

    init {
        setupRecyclerView()
    }

    override fun onBlockChange(block: SettingsBlock) {
        // If a block has no collections, the grid, title and link keep whatever an earlier bound
        // block set.
        block.collectionsObjects.firstOrNull()?.let { collection ->
            adapter.products = collection.getProductsItems()
            itemView.findViewById<TextView>(R.id.collectionTitle).text = collection.title
            itemView.findViewById<TextView>(R.id.viewAll).setOnClickListener {
                itemsClickListener.onCollectionClicked(collection)
            }
        }
    }

    private fun setupRecyclerView() {
        itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }
}
