/*
 * Lists cart items in a RecyclerView. Each row is a ProductItemViewHolder bound through setupView,
 * and tapping a row passes its product to itemsClickListener.
 */
package co.belvirex.app.cart.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.base.models.app.CartItem
import co.belvirex.base.utils.listeners.ItemsClickListener

import com.bumptech.glide.RequestManager

class ProductsAdapter(private val glideManager: RequestManager, val itemsClickListener: ItemsClickListener) : RecyclerView.Adapter<ProductItemViewHolder>() {
    /**
     * Assigning a new list redraws every row through notifyDataSetChanged, with no per-item change
     * events.
     */
    var products = listOf<CartItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductItemViewHolder = ProductItemViewHolder(glideManager, parent)

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ProductItemViewHolder, position: Int) {
        val cartItem = products[position]

        holder.setupView(cartItem)

        // This listener is reset on each bind, so a tap reports the product of the item last bound
        // here.
        holder.itemView.setOnClickListener {
            itemsClickListener.onProductClicked(cartItem.product)
        }
    }
}
