/*
 * Shows a list of Shopify storefront orders in a RecyclerView. Assigning a new list of orders
 * redraws every row. Each row hands its order to an OrderViewHolder, and a tap on a row reports
 * that order to the listener given at construction.
 */
package co.belvirex.app.order.utils.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.order.utils.llisteners.OnOrderClickListener
import co.belvirex.app.order.utils.viewHolders.OrderViewHolder
import com.shopify.buy3.Storefront

class OrderAdapter(private val ordersClickListener: OnOrderClickListener) :
    RecyclerView.Adapter<OrderViewHolder>() {

    //region Data Loading
    var orders = listOf<Storefront.Order>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    //endregion

    //region --> Overrides <--
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OrderViewHolder(parent)

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // getOrNull skips binding when the position lies outside the current list, so that row is
        // left as it was.
        orders.getOrNull(position)?.let { order ->
            holder.apply {
                this.order = order

                itemView.setOnClickListener { ordersClickListener.onOrderClick(order) }
            }
        }
    }
    //endregion
}
