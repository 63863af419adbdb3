/*
 * Fills a product row from a Storefront product. Subclasses supply a layout and a map of named
 * views, and setupView writes the title, price, image, compare-at price and sold-out label into
 * whichever named views exist. Each lookup calls getViewsList again and casts the result, so a
 * missing key or a view of the wrong type is skipped without error.
 */
package co.belvirex.base.utils.adapters

import android.graphics.Paint
import android.support.annotation.LayoutRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import co.belvirex.app.R
import co.belvirex.base.utils.extensions.compareAtPrice
import co.belvirex.base.utils.extensions.availableVariants
import co.belvirex.base.utils.extensions.getAsCurrency
import co.belvirex.base.utils.extensions.imageWithSize
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.price
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.setUrlWithOwner
import co.belvirex.base.utils.extensions.visible

import com.bumptech.glide.RequestManager
import com.shopify.buy3.Storefront

abstract class ProductViewHolder(private val glideManager: RequestManager, parent: ViewGroup, @LayoutRes layout: Int) : RecyclerView.ViewHolder(parent.inflate(layout)) {

    open fun setupView(product: Storefront.Product): Unit? {

        // Assigns the strike-through flag outright, which replaces any other paint flags on that
        // view.
        getTextView("itemPriceCompareAt")?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        getTextView("itemPrice")?.text = product.price.getAsCurrency()

        getTextView("itemName")?.text = product.title

        // Requests the product image at size 400 through the given Glide manager.
        getImageView("image")?.setUrlWithOwner(glideManager,product.imageWithSize(400))

        // For example, with compare-at 30 and price 20 the old price shows struck through and the
        // price turns red; when it is equal or lower the old price hides and the price is gray.
        val newPriceColor: Int = if (product.compareAtPrice > product.price) {

            getTextView("itemPriceCompareAt")?.visible()
            getTextView("itemPriceCompareAt")?.text = product.compareAtPrice.getAsCurrency()
            R.color.price_red
        } else {

            getTextView("itemPriceCompareAt")?.gone()
            R.color.price_gray
        }

        getTextView("soldOut")?.run {
            // No available variants means the product counts as sold out.
            if (product.availableVariants.isEmpty()) visible() else gone()
        }

        // Returns null when there is no itemPrice text view, otherwise Unit.
        return getTextView("itemPrice")?.setTextColor(ContextCompat.getColor(itemView.context, newPriceColor))
    }

    abstract fun getViewsList(): Map<String, View>

    private fun getTextView(key: String): TextView? {
        return (getViewsList()[key] as? TextView)
    }

    private fun getImageView(key: String): ImageView? {
        return getViewsList()[key] as? ImageView
    }
}
