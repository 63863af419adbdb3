/*
 * Builds one carousel card from its layout and fills it from a collection: the image is loaded
 * through the given Glide manager and the title text is set from the collection.
 */
package co.belvirex.app.main.dashboard.viewholders.collectionsCarousel

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.belvirex.app.main.R
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setUrlWithOwner

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class DashboardCollectionsCarouselItemViewHolder(private val glideManager: RequestManager,
                                                 parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_collections_carousel_item)) {

    fun setupView(collection: Storefront.Collection) {
        // A collection with no image passes null as the URL, and setUrlWithOwner decides what is
        // then shown.
        itemView.findViewById<ImageView>(R.id.itemImage).setUrlWithOwner(glideManager, collection.image?.originalSrc)
        itemView.findViewById<TextView>(R.id.collectionTitle).text = collection.title
    }
}
