/*
 * Inflates one order row and fills it whenever its order is set. The row shows how long ago the
 * order was processed, the title of its first line item and its total price formatted as currency.
 */
package co.belvirex.app.order.utils.viewHolders

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.order.R
import co.belvirex.base.utils.extensions.getAsCurrency
import co.belvirex.base.utils.extensions.elapsedTime
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.lineItemsList
import com.shopify.buy3.Storefront
import kotlinx.android.synthetic.main.item_order.view.*

class OrderViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_order)) {

    //region Data Loading
    var order: Storefront.Order? = null
        set(value) {
            field = value
            setupView()
        }
    //endregion

    //region --> Private <--
    private fun setupView() {
        // Setting a null order leaves the views untouched, so a recycled row keeps its earlier
        // text.
        order?.let { order ->
            itemView.apply {
                orderDate.text = order.processedAt.elapsedTime(context)
                // An order with no line items shows an empty description.
                orderDescription.text = order.lineItemsList.firstOrNull()?.title ?: ""
                orderTotal.text = order.totalPrice.getAsCurrency()
            }
        }
    }
    //endregion
}
