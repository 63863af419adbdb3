/*
 * Shows favourite products in a grid with one header row at position 0. Tapping the header asks
 * the view model to share, and tapping a half-width product cell reports that product to the view
 * model. Adapter positions are one higher than indexes in the item list.
 */
package co.belvirex.app.favorite

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.base.utils.adapters.FeaturedProductsGridItemViewHolder
import co.belvirex.base.utils.extensions.setWidthAsHalf
import com.bumptech.glide.RequestManager

class FavoriteAdapter(
    private val glideManager: RequestManager,
    private val items: List<ProductWithVariantId>,
    private val viewModel: FavoriteViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (FavoriteViewType.HEADER.value == viewType) {
            FavoriteHeader(parent)
        } else {
            FeaturedProductsGridItemViewHolder(glideManager, parent).apply {
                itemView.setWidthAsHalf()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position > 0) FavoriteViewType.ITEM.value else FavoriteViewType.HEADER.value
    }

    /**
     * An empty list gives no rows at all, not even the header; three items give four rows.
     */
    override fun getItemCount() = if (items.isEmpty()) 0 else items.size + 1 // + 1 for header

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FeaturedProductsGridItemViewHolder) {
            // Position 1 maps to items[0] because position 0 is the header.
            val item = items[position - 1]
            holder.setupView(item.product)

            holder.itemView.setOnClickListener {
                viewModel.onItemClick(item)
            }
        } else {
            holder.itemView.setOnClickListener {
                viewModel.onShareClick(holder.itemView.context)
            }
        }
    }
}
