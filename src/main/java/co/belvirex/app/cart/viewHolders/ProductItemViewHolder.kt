/*
 * Binds one cart row. The base ProductViewHolder fills the product views named in getViewsList,
 * and this class adds the quantity badge and the variant title. It also wires the minus and plus
 * buttons to CartHelper, with each change running 300 ms after the tap.
 */
package co.belvirex.app.cart.viewHolders

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.belvirex.app.cart.R
import co.belvirex.base.models.app.CartItem
import co.belvirex.base.utils.adapters.ProductViewHolder
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.visible
import co.belvirex.base.utils.helpers.CartHelper

import com.bumptech.glide.RequestManager

class ProductItemViewHolder(private val glideManager: RequestManager, parent: ViewGroup) : ProductViewHolder(glideManager, parent, R.layout.item_product) {

    /**
     * Runs a fresh findViewById lookup for each of the four views every time it is called.
     */
    override fun getViewsList(): Map<String, View> =
        mapOf(
            "itemPriceCompareAt" to itemView.findViewById<TextView>(R.id.itemPriceCompareAt),
            "itemPrice" to itemView.findViewById<TextView>(R.id.itemPrice),
            "itemName" to itemView.findViewById<TextView>(R.id.itemName),
            "image" to itemView.findViewById<ImageView>(R.id.image))

    fun setupView(cartItem: CartItem) {
        super.setupView(cartItem.product)

        // The badge shows only for quantities above one: a count of 1 hides it, and a count of 3
        // shows "3".
        if (cartItem.count > 1) {
            itemView.findViewById<TextView>(R.id.count).visible()
            itemView.findViewById<TextView>(R.id.count).text = cartItem.count.toString()
        } else itemView.findViewById<TextView>(R.id.count).gone()

        itemView.findViewById<TextView>(R.id.itemVariant).text = cartItem.variant.title

        // Listeners are replaced on every bind, so a recycled holder acts on the cart item it was
        // last bound to.
        setupClicks(cartItem)
    }

    private fun setupClicks(cartItem: CartItem) {
        itemView.findViewById<ImageView>(R.id.decreaseItemCount).setOnClickListener {
            delayClickToShowRippleEffect {
                CartHelper.decreaseItemCount(cartItem)
            }
        }

        itemView.findViewById<ImageView>(R.id.addItemCount).setOnClickListener {
            delayClickToShowRippleEffect {
                CartHelper.addItemCount(cartItem)
            }
        }
    }

    /**
     * Runs the action after a short delay so the ripple effect has time to show.
     */
    private fun delayClickToShowRippleEffect(action: () -> Unit) {
        // Handler() uses the calling thread's looper, which is the main thread for a click. The
        // action keeps the cartItem captured at bind time, even if the row is rebound within the
        // 300 ms.
        Handler().postDelayed({
            action.invoke()
        }, 300)
    }

}
