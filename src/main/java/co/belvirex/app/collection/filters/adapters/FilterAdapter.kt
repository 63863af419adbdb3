/*
 * Binds a flat list of filters into rows, showing each filter's title and selection state, and
 * forwards row clicks to the shared view model.
 */
package co.belvirex.app.collection.filters.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.collection.filters.FilterViewModel
import co.belvirex.app.collection.filters.viewHolders.FilterViewHolder
import co.belvirex.base.models.settings.Filter

class FilterAdapter(
    private val filters: List<Filter>,
    private val viewModel: FilterViewModel
) : RecyclerView.Adapter<FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(parent)
    }

    override fun getItemCount() = filters.size

    /**
     * The click listener is replaced on every bind, so a recycled row always reports the filter it
     * currently shows; this adapter never redraws itself after a click.
     */
    override fun onBindViewHolder(viewHolder: FilterViewHolder, position: Int) {
        val currentFilter = filters[position]
        viewHolder.setupView(currentFilter)

        viewHolder.itemView.setOnClickListener {
            viewModel.onFilterClick(currentFilter)
        }
    }
}
