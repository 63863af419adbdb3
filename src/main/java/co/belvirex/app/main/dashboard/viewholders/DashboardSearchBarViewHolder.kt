/*
 * Search bar row: it shows the block's placeholder upper-cased as the hint and forwards taps on
 * the row, the icon and the text field to the listener's search handler.
 */
package co.belvirex.app.main.dashboard.viewholders

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.main.R
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.listeners.ItemsClickListener
import kotlinx.android.synthetic.main.item_dashboard_search_bar.view.*

class DashboardSearchBarViewHolder(
        internal val itemsClickListener: ItemsClickListener,
        parent: ViewGroup)
    : BlockViewHolder(parent, R.layout.item_dashboard_search_bar) {

    override fun onBlockChange(block: SettingsBlock) {
        // Without a placeholder nothing is bound, so neither the hint nor any click listener is
        // set.
        block.placeholder?.let {
            val placeholder = it.toUpperCase()
            itemView.editText.hint = placeholder
            // The three views share one listener, which passes the search bar view and the
            // upper-cased placeholder.
            val onClick = View.OnClickListener { _ ->
                itemsClickListener.onSearchClicked(itemView.searchBar, placeholder)
            }
            itemView.setOnClickListener(onClick)
            itemView.searchIcon.setOnClickListener(onClick)
            itemView.editText.setOnClickListener(onClick)
        }
    }
}
