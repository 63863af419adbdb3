/*
 * Shows one row per filter category, and each row hosts a nested grid of that category's filters,
 * all sharing one view model.
 */
package co.belvirex.app.collection.filters.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import co.belvirex.app.collection.filters.FilterViewModel
import co.belvirex.app.collection.filters.viewHolders.FilterCategoryViewHolder
import co.belvirex.base.models.settings.FilterCategory

/**
 * The category list is public and mutable, but assigning it does not notify the adapter, so
 * callers must do that themselves.
 */
class FilterCategoryAdapter(
    var filterCategories: List<FilterCategory>,
    private val viewModel: FilterViewModel
) : RecyclerView.Adapter<FilterCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCategoryViewHolder {
        return FilterCategoryViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return filterCategories.size
    }

    /**
     * Passing the view model down lets every nested filter row report clicks to the same place.
     */
    override fun onBindViewHolder(viewHolder: FilterCategoryViewHolder, position: Int) {
        viewHolder.setupView(filterCategories[position], viewModel)
    }
}
