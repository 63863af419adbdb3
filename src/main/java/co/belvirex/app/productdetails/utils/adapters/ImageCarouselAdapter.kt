/*
 * Shows a list of image URLs as RecyclerView rows: each row gets a holder that loads its URL
 * through the Glide request manager shared by the adapter, and tapping a row passes that URL to
 * the listener.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.productdetails.utils.viewHolders.ImageCarouselViewHolder
import com.bumptech.glide.RequestManager

class ImageCarouselAdapter(
    private val glideManager: RequestManager,
    private val listener: (imageUrl: String) -> Unit
) :
    RecyclerView.Adapter<ImageCarouselViewHolder>() {

    var images: List<String> = emptyList()
        set(value) {
            field = value
            // Replacing the list redraws every row, since no per-item change is computed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageCarouselViewHolder(glideManager, parent)

    override fun getItemCount() =
        images.size

    override fun onBindViewHolder(holder: ImageCarouselViewHolder, position: Int) = with(holder) {

        val image = images[position]
        setupView(image)

        itemView.setOnClickListener { listener(image) }
    }
}
