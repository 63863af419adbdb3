/*
 * Shows Storefront products in a RecyclerView grid, one FeaturedProductsGridItemViewHolder per
 * product, each set to half width. Assigning products rebinds the whole list. Binding a row routes
 * its click to the click listener, and binding the final row tells the optional scroll listener
 * that the bottom was reached.
 */
package co.belvirex.base.utils.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.base.utils.extensions.setWidthAsHalf
import co.belvirex.base.utils.listeners.ItemsClickListener
import co.belvirex.base.utils.listeners.ScrollBottomListener

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

import kotlin.collections.emptyList

class FeaturedProductsGridAdapter(private val glideManager: RequestManager,
                                  private val itemsClickListener: ItemsClickListener,
                                  private val scrollBottomListener: ScrollBottomListener? = null) : RecyclerView.Adapter<FeaturedProductsGridItemViewHolder>() {

    var products: List<Storefront.Product> = emptyList()
        set(value) {
            field = value
            // Redraws every row, because the new list may differ at any position.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedProductsGridItemViewHolder {
        return FeaturedProductsGridItemViewHolder(glideManager, parent).apply { itemView.setWidthAsHalf() }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: FeaturedProductsGridItemViewHolder, position: Int) {
        val product = products[position]

        holder.setupView(product)

        holder.itemView.setOnClickListener {
            itemsClickListener.onProductClicked(product)
        }

        // Fires every time the last row binds, so it can fire again on a rebind; with an empty
        // list nothing binds and it never fires.
        if (position == products.lastIndex) {
            scrollBottomListener?.onBottomReached()
        }
    }
}
