/*
 * Spinner adapter for variant names. The dropdown rows come from item_variant_spinner through
 * ArrayAdapter, while the closed spinner shows the chosen name in item_variant_selected.
 */
package co.belvirex.app.productdetails.utils.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import co.belvirex.app.productdetails.R
import co.belvirex.base.utils.extensions.inflate

class VariantAdapter(private val variants: List<String>, context: Context) :
    ArrayAdapter<String>(context, R.layout.item_variant_spinner, variants) {

    //region --> Overrides <--
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // Inflates a new view on each call and ignores convertView. The cast requires the root of
        // item_variant_selected to be a TextView.
        return (parent?.inflate(R.layout.item_variant_selected) as TextView).apply {
            text = variants[position]
        }
    }
    //endregion
}
