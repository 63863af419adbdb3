/*
 * Binds a product into the item_products_grid layout by giving ProductViewHolder that layout's
 * views, keyed by name.
 */
package co.belvirex.base.utils.adapters

import android.view.View
import android.view.ViewGroup

import co.belvirex.app.R

import com.bumptech.glide.RequestManager

import kotlinx.android.synthetic.main.item_products_grid.view.*

class FeaturedProductsGridItemViewHolder(glideManager: RequestManager, parent: ViewGroup) : ProductViewHolder(glideManager,parent,R.layout.item_products_grid) {

    // Keys must match the strings ProductViewHolder looks up, and a missing key silently skips
    // that step. The map is rebuilt on each lookup.
    override fun getViewsList(): Map<String, View> {
        return mapOf("itemPriceCompareAt" to itemView.itemPriceCompareAt,
                "itemPrice" to itemView.itemPrice,
                "itemName" to itemView.itemName,
                "image" to itemView.image,
                "soldOut" to itemView.soldOut)
    }
}
