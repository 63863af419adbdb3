/*
 * Builds an alert dialog that lists filter categories in a RecyclerView, backed by an
 * activity-scoped FilterViewModel that holds the selection state. Building the dialog clears all
 * selections and shows the categories. The Apply button passes the selected tags to the
 * applyFilters callback, while Cancel only closes the dialog.
 */
package co.belvirex.app.collection.filters

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import co.belvirex.app.collection.R
import co.belvirex.app.collection.filters.adapters.FilterCategoryAdapter
import co.belvirex.base.models.settings.FilterCategory
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.setupObserver

import kotlinx.android.synthetic.main.filter_layout.view.recyclerView

class FilterDialog(
        context: AppCompatActivity,
        filterCategories: List<FilterCategory>,
        private val applyFilters: (tags: List<String>) -> Unit
) {

    /**
     * Scoped to the activity, so repeated dialogs share one instance; setFilterCategories runs on
     * first access, which happens during construction when the adapter below is built.
     */
    private val viewModel: FilterViewModel by lazy {
        ViewModelProviders.of(context).get(FilterViewModel::class.java).apply {
            setFilterCategories(filterCategories)
        }
    }

    private val view = context.inflate(R.layout.filter_layout)
    private val adapter = FilterCategoryAdapter(filterCategories, viewModel)

    private val dialog : AlertDialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.filter).toUpperCase())
            .setView(view)
            .setPositiveButton(R.string.apply,{_, _-> viewModel.applyFilters(applyFilters)})
            .setNegativeButton(android.R.string.cancel,null)
            .create()

    init {
        view.recyclerView.adapter = adapter
        dialog.window.setBackgroundDrawableResource(R.drawable.white_corner_bg)
        setupObservers(context)
        // A dismissed dialog stops observing, so the activity does not keep it.
        dialog.setOnDismissListener { viewModel.filterCategoriesLiveData.removeObservers(context) }
    }

    fun show() {
        dialog.show()
    }

    private fun setupObservers(context: AppCompatActivity) {
        context.setupObserver(
                viewModel.filterCategoriesLiveData to ::onCategoriesChange
        )
    }

    /**
     * Each category change replaces the adapter's list and redraws it in full.
     */
    private fun onCategoriesChange(categories: List<FilterCategory>) {
        adapter.filterCategories = categories
        adapter.notifyDataSetChanged()
    }
}
