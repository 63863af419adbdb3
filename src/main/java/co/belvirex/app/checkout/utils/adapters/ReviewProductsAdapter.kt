/*
 * Shows checkout line items as rows, each with a product image and a title. Assigning products
 * swaps the whole list and redraws it. onCreateViewHolder builds holders that share the adapter's
 * Glide RequestManager. onBindViewHolder passes the item at each position to that holder's bind.
 */
package co.belvirex.app.checkout.utils.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.app.checkout.R
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setUrlWithOwner
import co.belvirex.base.utils.extensions.urlWithSize

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

import kotlinx.android.synthetic.main.item_review_product.view.*

class ReviewProductsAdapter(private val glideManager: RequestManager) :
    RecyclerView.Adapter<ReviewProductsAdapter.ReviewProductViewHolder>() {

    // Assigning a new list is what refreshes the rows: the setter stores it, then calls
    // notifyDataSetChanged so every visible row rebinds.
    var products = listOf<Storefront.CheckoutLineItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Each holder inflates item_review_product itself and keeps the adapter's RequestManager, so image
    // loads go through that one manager.
    class ReviewProductViewHolder(private val glideManager: RequestManager, parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_review_product)) {

        fun bind(product: Storefront.CheckoutLineItem) {
            // Requests the variant's image through urlWithSize with 200, then loads it with the
            // shared manager.
            val imageUrl = product.variant.image.urlWithSize(200)
            itemView.productImage.setUrlWithOwner(glideManager, imageUrl)
            itemView.itemName.text = product.title
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewProductViewHolder {
        return ReviewProductViewHolder(glideManager, parent)
    }

    override fun getItemCount() = products.size

    // The position indexes products directly, which stays in range because getItemCount reports
    // products.size.
    override fun onBindViewHolder(holder: ReviewProductViewHolder, position: Int) {
        holder.bind(products[position])
    }
}
