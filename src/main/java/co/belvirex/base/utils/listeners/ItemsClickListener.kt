package co.belvirex.base.utils.listeners

import android.view.View

import com.shopify.buy3.Storefront

/**
 * Click sink of the product grids, carousels and banners. Only onProductClicked must be given.
 */
interface ItemsClickListener {
    fun onProductClicked(product: Storefront.Product)
    fun onCollectionClicked(collection: Storefront.Collection) {}
    fun onWebPageClick(url: String) {}
    fun onSearchClicked(view: View, hint: String) {}
}
