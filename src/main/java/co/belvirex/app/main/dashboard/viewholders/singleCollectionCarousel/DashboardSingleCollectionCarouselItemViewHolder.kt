/*
 * Binds one product card of the single-collection carousel by reusing ProductViewHolder with this
 * file's own layout. setupView lets the base class bind the product first and then sets the item's
 * widthPercentage to 40. getViewsList gives the base class the five views of this layout under
 * fixed string keys, so those keys and the layout ids have to stay in step.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCarousel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.belvirex.app.main.R
import co.belvirex.base.utils.adapters.ProductViewHolder
import co.belvirex.base.utils.extensions.widthPercentage

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

class DashboardSingleCollectionCarouselItemViewHolder(glideManager: RequestManager, parent: ViewGroup)
    : ProductViewHolder(glideManager, parent, R.layout.item_dashboard_single_collection_carousel_item) {

    override fun setupView(product: Storefront.Product) {
        super.setupView(product)
        // This runs after super.setupView on every bind, so a recycled holder always ends up with
        // the carousel width.
        itemView.widthPercentage = 40
    }

    override fun getViewsList(): Map<String, View> {
        return mapOf(
                Pair("itemPriceCompareAt", itemView.findViewById<TextView>(R.id.itemPriceCompareAt)),
                Pair("itemPrice", itemView.findViewById<TextView>(R.id.itemPrice)),
                Pair("itemName", itemView.findViewById<TextView>(R.id.itemName)),
                Pair("image", itemView.findViewById<ImageView>(R.id.image)),
                Pair("soldOut", itemView.findViewById<TextView>(R.id.soldOut))
        )
    }
}
