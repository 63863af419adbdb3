/*
 * Draws a single filter row, with highlight colours from the app configuration when the filter is
 * selected and neutral colours otherwise.
 */
package co.belvirex.app.collection.filters.viewHolders

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import co.belvirex.app.collection.R
import co.belvirex.base.models.settings.Filter
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.inflate

class FilterViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.view_holder_filter)) {

    /**
     * Both branches set the colours outright because holders are recycled, so a row that was once
     * selected must be reset when it is bound to an unselected filter.
     */
    fun setupView(filter: Filter) {
        itemView.findViewById<TextView>(R.id.filterTitle).text = filter.title

        if (filter.isSelected) {
            // Each configured colour is applied only when it is present; if it is null, that
            // property keeps whatever value the view already had.
            BelvirexConfiguration.color3?.getAsColor()?.let { itemView.setBackgroundColor(it) }
            BelvirexConfiguration.color1?.getAsColor()?.let {
                itemView.findViewById<TextView>(R.id.filterTitle).setTextColor(it)
            }
        } else {
            // The colour comes from the app module's resources, not from this module's R.
            val textColor = ContextCompat.getColor(itemView.context, co.belvirex.app.R.color.title_color)
            itemView.setBackgroundColor(Color.TRANSPARENT)
            itemView.findViewById<TextView>(R.id.filterTitle).setTextColor(textColor)
        }
    }
}
