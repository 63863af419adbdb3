/*
 * Shows a fixed list of products as cards. The list is given at construction and never replaced,
 * so the wrapper builds a new adapter whenever its block changes. Each bound card passes taps to
 * onProductClicked on the shared listener.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCard

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.base.utils.listeners.ItemsClickListener
import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

/**
 * Adapter implementation for the Dashboard Single Collection Card collection block
 */
class DashboardSingleCollectionCardAdapter(
    private val glideManager: RequestManager,
    private val products: List<Storefront.Product>,
    private val itemsClickListener: ItemsClickListener
) : RecyclerView.Adapter<DashboardSingleCollectionCardItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardSingleCollectionCardItemViewHolder =
        DashboardSingleCollectionCardItemViewHolder(glideManager, parent)

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: DashboardSingleCollectionCardItemViewHolder, position: Int) {
        val item = products[position]
        holder.setupView(item)
        // The listener is reset on each bind, so a recycled card reports the product now at its
        // position.
        holder.itemView.setOnClickListener { itemsClickListener.onProductClicked(item) }
    }
}
