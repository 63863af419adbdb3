/*
 * Fills one collection row and sets its title in both cases. When the navigation item has an image
 * URL, that image is shown and the product strip is hidden; otherwise the strip is shown with the
 * first product's image.
 */
package co.belvirex.app.collectionlist.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.R
import co.belvirex.base.utils.extensions.image
import co.belvirex.base.utils.extensions.getProductsItems
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setUrlWithOwner
import co.belvirex.base.utils.extensions.setUrlWithOwnerNoPlaceholder
import co.belvirex.base.utils.extensions.visible
import com.bumptech.glide.RequestManager
import kotlinx.android.synthetic.main.item_collection.view.*

class CollectionsItemViewHolder(private val glideManager: RequestManager, parent: ViewGroup):
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_collection)) {

    fun setupView(collectionItem: CollectionItem) {
        // A null navigation item is treated the same as a missing image URL.
        if (collectionItem.navigationItem?.imageUrl == null) {
            itemView.productsImages.visible()

            // With an empty product list, getOrNull(0) passes a null image; with a null collection
            // or product list, the image view is not set here.
            collectionItem.collection?.getProductsItems()?.let { products ->
                itemView.productImage1.setUrlWithOwner(glideManager, products.getOrNull(0)?.image)
            }
        } else {
            itemView.productsImages.gone()
            itemView.collectionImageView.setUrlWithOwnerNoPlaceholder(glideManager, collectionItem.navigationItem!!.imageUrl)
        }

        itemView.itemTitle.text = collectionItem.collection?.title
    }
}
