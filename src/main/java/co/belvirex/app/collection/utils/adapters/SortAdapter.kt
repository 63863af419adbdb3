/*
 * Feeds the sort options to a spinner. The closed spinner always shows a fixed sort label, and the
 * drop-down lists one row per option with a marker on the chosen one. Tapping a row stores its
 * position, reports it to the callback, refreshes the list and closes the popup.
 */
package co.belvirex.app.collection.utils.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.app.collection.R
import co.belvirex.base.utils.extensions.gone
import co.belvirex.base.utils.extensions.inflate
import co.belvirex.base.utils.extensions.visible
import kotlinx.android.synthetic.main.item_sort.view.*

@SuppressLint("ViewHolder")
class SortAdapter(
    context: Context,
    private val onItemSelected: ((index: Int) -> Unit),
    private val items: List<String> = SortOption.values().map { context.getString(it.title) }
) : ArrayAdapter<String>(context, R.layout.item_sort, items) {

    // The value −1 means no row is marked; otherwise it holds the list position last tapped, and
    // that position is what the callback receives.
    private var selectedIndex = -1

    // Ignores the position, so the closed spinner shows the same layout whatever is selected.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return parent?.inflate(R.layout.sort_by)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        return parent?.inflate(R.layout.item_sort)?.also {
            it.title?.text = items[position]

            // Hides the divider on the first row only.
            if (position == 0) {
                it.divider.gone()
            }

            if (selectedIndex == position) {
                it.selectedMarker.visible()
            }

            it.setOnClickListener {
                selectedIndex = position
                onItemSelected.invoke(selectedIndex)
                // Rebuilds the rows so the marker moves to the newly tapped position.
                notifyDataSetChanged()

                // Dismiss spinner
                dismissSpinner(parent)
            }
        }
    }

    // Sends a back key press and release to the root view, which closes the open drop-down popup.
    private fun dismissSpinner(parent: ViewGroup) {
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
            .forEach {
                parent.rootView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK))
            }
    }
}
