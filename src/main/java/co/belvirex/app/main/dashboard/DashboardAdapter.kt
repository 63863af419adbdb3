/*
 * Renders the dashboard as a RecyclerView list of settings blocks, one row per block.
 * getItemViewType maps each block's type string to a DashboardBlockType code, onCreateViewHolder
 * maps that code back to the matching holder class, and onBindViewHolder hands the block to the
 * holder. Assigning items replaces the whole list and redraws it, and the shared Glide manager and
 * click listener go to each holder that takes them.
 */
package co.belvirex.app.main.dashboard

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.app.main.dashboard.viewholders.BlockViewHolder
import co.belvirex.app.main.dashboard.viewholders.DashboardBannerViewHolder
import co.belvirex.app.main.dashboard.viewholders.DashboardBlockType
import co.belvirex.app.main.dashboard.viewholders.DashboardNotImplementedViewHolder
import co.belvirex.app.main.dashboard.viewholders.DashboardSearchBarViewHolder
import co.belvirex.app.main.dashboard.viewholders.collectionsCarousel.DashboardCollectionsCarouselViewHolder
import co.belvirex.app.main.dashboard.viewholders.featuredProductsGrid.DashboardFeaturedProductsGridViewHolder
import co.belvirex.app.main.dashboard.viewholders.multiCollectionsCircles.DashboardMultiCollectionsCirclesViewHolder
import co.belvirex.app.main.dashboard.viewholders.singleCollectionCard.DashboardSingleCollectionCardViewHolder
import co.belvirex.app.main.dashboard.viewholders.singleCollectionCarousel.DashboardSingleCollectionCarouselViewHolder
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager

class DashboardAdapter(
    private val glideManager: RequestManager,
    private val itemsClickListener: ItemsClickListener
) : RecyclerView.Adapter<BlockViewHolder>() {

    var items: List<SettingsBlock> = emptyList()
        set(value) {
            field = value
            // Any assignment, even of an equal list, rebinds every row because no diff is
            // computed.
            notifyDataSetChanged()
        }

    /**
     * Any type not listed here, including whatever fromInt yields for an unknown code, gets
     * DashboardNotImplementedViewHolder instead of failing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockViewHolder =
        when (DashboardBlockType.fromInt(viewType)) {
            DashboardBlockType.BANNER -> DashboardBannerViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )
            DashboardBlockType.COLLECTIONS_CAROUSEL -> DashboardCollectionsCarouselViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )
            DashboardBlockType.FEATURED_PRODUCTS_GRID -> DashboardFeaturedProductsGridViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )
            DashboardBlockType.MULTI_COLLECTIONS_CIRCLES -> DashboardMultiCollectionsCirclesViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )
            // The search bar holder takes no Glide manager, only the click listener.
            DashboardBlockType.SEARCH_BAR -> DashboardSearchBarViewHolder(itemsClickListener, parent)
            DashboardBlockType.SINGLE_COLLECTION_CARD -> DashboardSingleCollectionCardViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )
            DashboardBlockType.SINGLE_COLLECTION_CAROUSEL -> DashboardSingleCollectionCarouselViewHolder(
                glideManager,
                itemsClickListener,
                parent
            )
            else -> DashboardNotImplementedViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BlockViewHolder, position: Int) {
        // getOrNull keeps an out-of-range position from throwing; the holder then receives null.
        holder.block = items.getOrNull(position)
    }

    override fun getItemViewType(position: Int): Int {
        val block = items.getOrNull(position)
        // Type strings, null included when the position has no block, are resolved by fromString;
        // onCreateViewHolder decodes this value with fromInt, so both mappings must stay
        // consistent.
        return DashboardBlockType.fromString(block?.type).value
    }
}
