/*
 * Holds the "view collection" tile of the carousel. A tap on its title label is passed on to the
 * item view with callOnClick, so a single listener set on itemView handles taps on both.
 */
package co.belvirex.app.main.dashboard.viewholders.singleCollectionCarousel

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import co.belvirex.app.main.R
import co.belvirex.base.utils.extensions.inflate

class DashboardSingleCollectionCarouselViewCollectionViewHolder(parent: ViewGroup)
    :RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_single_collection_carousel_view_collection)) {
    init {
        itemView.findViewById<TextView>(R.id.itemName).apply {
            setOnClickListener {
                // callOnClick runs the itemView listener even though the touch landed on the
                // label.
                itemView.callOnClick()
            }
        }
    }
}
