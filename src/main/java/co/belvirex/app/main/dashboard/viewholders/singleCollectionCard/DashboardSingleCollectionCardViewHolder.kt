/*
 * Shows a block's first collection as a carousel of product cards. init sets up the recyclerView's
 * scrolling and scaling once. onBlockChange then sets the title and view-all tap, builds a new
 * adapter over the collection's products, and scrolls to the middle card.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCard

import android.view.ViewGroup
import co.belvirex.app.main.R
import co.belvirex.app.main.dashboard.viewholders.BlockViewHolder
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.extensions.getProductsItems
import co.belvirex.base.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import kotlinx.android.synthetic.main.item_dashboard_single_collection_card.view.*

/**
 * View holder wrapper for the Dashboard Single Collection Card collection block
 */
class DashboardSingleCollectionCardViewHolder(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : BlockViewHolder(parent, R.layout.item_dashboard_single_collection_card) {

    override fun onBlockChange(block: SettingsBlock) {
        // A block with no collections yields null here. The title is then cleared, the view-all
        // tap does nothing and the carousel is empty.
        val collection = block.collectionsObjects.firstOrNull()
        val productsItems = collection?.getProductsItems() ?: listOf()
        itemView.viewAll.setOnClickListener { collection?.let { itemsClickListener.onCollectionClicked(collection) } }
        itemView.collectionTitle.text = collection?.title
        itemView.recyclerView.adapter = DashboardSingleCollectionCardAdapter(glideManager, productsItems, itemsClickListener)
        // Starts in the middle so cards show on both sides. With 7 products this is 7 / 2 = 3, the
        // fourth card; with none it is 0.
        itemView.recyclerView.scrollToPosition(productsItems.size / 2)
    }

    // This runs at construction, before any block is bound, even though it comes after
    // onBlockChange in the source.
    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        itemView.recyclerView.apply {
            setOffscreenItems(3)
            setOverScrollEnabled(true)
            // Cards scale from 1 at the centered position down to 0.85 away from it, pivoting
            // around their center.
            setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.85f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )
        }
    }
}
