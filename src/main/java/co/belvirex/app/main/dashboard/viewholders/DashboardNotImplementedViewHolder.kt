/*
 * Fallback row for block types the dashboard does not render; it shows the block's type name as
 * text.
 */
package co.belvirex.app.main.dashboard.viewholders

import android.annotation.SuppressLint
import android.view.ViewGroup
import co.belvirex.app.main.R
import co.belvirex.base.models.settings.SettingsBlock
import kotlinx.android.synthetic.main.item_dashboard_not_implemented.view.*

class DashboardNotImplementedViewHolder(parent: ViewGroup) :
        BlockViewHolder(parent, R.layout.item_dashboard_not_implemented) {

    @SuppressLint("SetTextI18n")
    override fun onBlockChange(block: SettingsBlock) {
        // A null type leaves the text as the layout or an earlier binding set it.
        block.type?.let { itemView.textView.text = "The ${it} block type was not implemented" }
    }
}
