/*
 * Feeds a list of menu entries into a RecyclerView, inflating one item_menu row per entry and
 * handing each row its entry plus the shared click listener through MenuViewHolder.bind.
 */
package co.belvirex.app.main.main

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import co.belvirex.app.main.R
import co.belvirex.app.main.utils.MenuEntry
import co.belvirex.app.main.utils.MenuEntryClickListener
import co.belvirex.base.utils.extensions.inflate

class MenuAdapter(private val listener: MenuEntryClickListener) : RecyclerView.Adapter<MenuViewHolder>() {

    var menuEntries: List<MenuEntry> = listOf()
        set(value) {
            // Replacing the list redraws every row, because no per-item change is reported.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuViewHolder(parent.inflate(R.layout.item_menu))

    override fun getItemCount() = menuEntries.size

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        menuEntries.getOrNull(position)?.let { holder.bind(it, listener) }
    }
}
