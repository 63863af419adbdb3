/*
 * Keeps the filter categories, toggles selection on their Filter objects in place and turns the
 * selected filters into a tag list for the caller.
 */
package co.belvirex.app.collection.filters

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import co.belvirex.base.models.settings.Filter
import co.belvirex.base.models.settings.FilterCategory
import co.belvirex.base.utils.extensions.refresh

class FilterViewModel : ViewModel() {

    val filterCategoriesLiveData = MutableLiveData<List<FilterCategory>>()

    /**
     * Resets selection on the given objects themselves, so each dialog opens with nothing
     * selected.
     */
    fun setFilterCategories(filterCategories: List<FilterCategory>) {
        filterCategories.flatMap { it.filters }.forEach {
            it.isSelected = false
        }
        filterCategoriesLiveData.postValue(filterCategories)
    }

    fun onFilterClick(filter : Filter) {
        filter.isSelected = !filter.isSelected
        filterCategoriesLiveData.refresh()
    }

    /**
     * Nothing is called when no categories are set; with only a filter tagged "sale" selected, the
     * callback receives ["sale"], and with none selected it receives an empty list.
     */
    fun applyFilters(callBack: (List<String>) ->Unit) {
        filterCategoriesLiveData.value?.flatMap { it.filters.filter{it.isSelected} }?.apply {
            val tags = this.map { it.tag }
            callBack(tags)
        }
    }
}
