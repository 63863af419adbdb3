/*
 * Feeds collection items into a RecyclerView: assigning a new list redraws every row, each row's
 * view holder uses the Glide request manager from the constructor, and a tap on a row passes that
 * row's item to the click listener.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import com.bumptech.glide.RequestManager

class CollectionsAdapter(private val glideManager: RequestManager,
                         private val itemsClickListener: OnCollectionItemClickListener):
        RecyclerView.Adapter<CollectionsItemViewHolder>() {

    var collectionItems: List<CollectionItem> = listOf()
        set(value) {
            field = value
            // Every assignment redraws all rows, even when the new list has the same contents as
            // the old one.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CollectionsItemViewHolder(glideManager, parent)

    override fun getItemCount() = collectionItems.size

    override fun onBindViewHolder(holder: CollectionsItemViewHolder, position: Int) {
        val collectionItem = collectionItems[position]
        holder.setupView(collectionItem)

        holder.itemView.setOnClickListener {
            itemsClickListener.onCollectionItemClick(collectionItem)
        }
    }
}
