/*
 * Feeds a horizontal carousel with one collection's products, followed by a trailing cell that
 * opens the collection itself. Assigning products redraws the list. getItemViewType marks the
 * position equal to the product count as MORE, and onCreateViewHolder turns that type into the
 * collection cell. onBindViewHolder routes taps to the shared listener: a product cell calls
 * onProductClicked, and the trailing cell calls onCollectionClicked.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCarousel

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class DashboardSingleCollectionCarouselAdapter(
    private val glideManager: RequestManager,
    private val collection: Storefront.Collection,
    private val itemsClickListener: ItemsClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var products: List<Storefront.Product> = listOf()
        set(value) {
            field = value
            // Full refresh with no diffing, so replacing 3 products with 5 rebinds all 6 cells.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (SingleCollectionCarouselViewType.fromInt(viewType)) {
            SingleCollectionCarouselViewType.MORE -> {
                DashboardSingleCollectionCarouselViewCollectionViewHolder(parent)
            }

            SingleCollectionCarouselViewType.ITEM -> {
                DashboardSingleCollectionCarouselItemViewHolder(glideManager, parent)
            }
        }
    }

    // One extra trailing cell for the "view collection" item when there are products
    override fun getItemCount() =
        when {
            products.isEmpty() -> 0
            else -> products.count() + 1
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DashboardSingleCollectionCarouselItemViewHolder -> {
                // The index is always below products.count(), because only that last position is
                // typed MORE.
                val product = products[position]
                holder.setupView(product)

                holder.itemView.setOnClickListener {
                    itemsClickListener.onProductClicked(product)
                }
            }

            else -> {
                holder.itemView.setOnClickListener {
                    itemsClickListener.onCollectionClicked(collection)
                }
            }
        }
    }

    /**
     * With 4 products, positions 0 to 3 are ITEM and 4 is MORE; onCreateViewHolder reads this int
     * back through fromInt.
     */
    override fun getItemViewType(position: Int) = when (position) {
        products.count() -> SingleCollectionCarouselViewType.MORE
        else -> SingleCollectionCarouselViewType.ITEM
    }.value
}
