/*
 * Banner row: binding sizes the image and loads it through the shared Glide manager, then sends a
 * tap anywhere on the row to the click listener according to the block's action.
 */
package co.belvirex.app.main.dashboard.viewholders

import android.view.ViewGroup
import android.widget.ImageView
import co.belvirex.app.main.R
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.extensions.multiplier
import co.belvirex.base.utils.extensions.setUrlWithOwner
import co.belvirex.base.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager
import kotlinx.android.synthetic.main.item_dashboard_banner.view.*

class DashboardBannerViewHolder(
    private val glideManager: RequestManager,
    val itemsClickListener: ItemsClickListener,
    parent: ViewGroup) :
        BlockViewHolder(parent, R.layout.item_dashboard_banner) {

    override fun onBlockChange(block: SettingsBlock) {
        // Blocks without a multiplier fall back to 1F.
        itemView.image.multiplier = block.multiplier ?: 1F
        // When imageFill is true the image is cropped to fill the view; when false it is stretched
        // to the view's bounds, ignoring its aspect ratio.
        itemView.image.scaleType = if (block.imageFill) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
        itemView.image.setUrlWithOwner(glideManager, block.imageSrc)
        setupClick(block)
    }

    private fun setupClick(block: SettingsBlock) {
        itemView.setOnClickListener {
            // Any other action, a null destination or an empty collection list makes the tap do
            // nothing; only the first collection is ever opened.
            when(block.action) {
                "webpage" -> block.destination?.let { itemsClickListener.onWebPageClick(it) }
                "collection" -> block.collectionsObjects.firstOrNull()?.let { itemsClickListener.onCollectionClicked(it) }
            }
        }

    }
}
