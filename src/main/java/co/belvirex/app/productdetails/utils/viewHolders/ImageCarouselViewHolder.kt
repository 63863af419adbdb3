/*
 * Holds one carousel row inflated from item_image_carousel and loads a URL into its image.
 */
package co.belvirex.app.productdetails.utils.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.ImageView
import co.belvirex.app.productdetails.R
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setUrlWithOwner
import com.bumptech.glide.RequestManager

class ImageCarouselViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_image_carousel)
) {

    fun setupView(url: String) = with(itemView) {

        // Uses the request manager passed in by the adapter, so every holder the adapter creates
        // shares the same manager.
        findViewById<ImageView>(R.id.imageView).setUrlWithOwner(glideManager, url)
    }
}
