/*
 * Supplies shipping rates to a list-backed selector, with one list used for two different views.
 * The closed view shows only the chosen rate's title. Each drop-down row shows the title and the
 * price formatted by getAsCurrency. Both views read shippingRates, the same list handed to
 * ArrayAdapter.
 */
package co.belvirex.app.checkout.utils.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import co.belvirex.app.checkout.R
import co.belvirex.base.utils.extensions.getAsCurrency
import co.belvirex.base.utils.extensions.inflate

import com.shopify.buy3.Storefront

import kotlinx.android.synthetic.main.item_shipping_rate_spinner.view.*

class ShippingRateAdapter(private val shippingRates: List<Storefront.ShippingRate>, context: Context) : ArrayAdapter<Storefront.ShippingRate>(context, R.layout.item_shipping_rate_spinner, shippingRates) {

    // Each call inflates a fresh view and ignores convertView; the annotation silences the lint
    // warning about that.
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val selectedRate = parent?.inflate(R.layout.item_shipping_rate_selected) as TextView
        selectedRate.text = shippingRates[position].title
        return selectedRate
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // The safe calls return null when parent is null, and otherwise return the inflated row
        // with its title and price filled in.
        return parent
                ?.inflate(R.layout.item_shipping_rate_spinner)
                ?.apply {
                    val shippingRate = shippingRates[position]
                    shippingTitle.text = shippingRate.title
                    shippingValue.text = shippingRate.price.getAsCurrency()
                }
    }
}
