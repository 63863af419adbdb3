/*
 * Feeds a horizontal list of Storefront collections into item view holders: the whole list is
 * replaced through the collections property, each bound row draws its collection with setupView,
 * and a tap on a row passes that collection to the shared click listener.
 */
package co.belvirex.app.main.dashboard.viewholders.collectionsCarousel

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class DashboardCollectionsCarouselAdapter(private val glideManager: RequestManager,
                                          private val itemsClickListener: ItemsClickListener) :
        RecyclerView.Adapter<DashboardCollectionsCarouselItemViewHolder>() {

    var collections: List<Storefront.Collection> = listOf()
        set(value) {
            field = value
            // Replacing the list redraws every row, so the shown item count follows the new list's
            // size.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardCollectionsCarouselItemViewHolder {
        return DashboardCollectionsCarouselItemViewHolder(glideManager, parent)
    }

    override fun getItemCount() = collections.size

    override fun onBindViewHolder(holder: DashboardCollectionsCarouselItemViewHolder, position: Int) {
        val collection = collections[position]

        holder.setupView(collection)

        holder.itemView.setOnClickListener {
            itemsClickListener.onCollectionClicked(collection)
        }
    }
}
