/*
 * Base class for dashboard rows: it inflates its layout into the parent at construction and
 * rebinds through onBlockChange whenever block is set.
 */
package co.belvirex.app.main.dashboard.viewholders

import android.support.annotation.LayoutRes
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import co.belvirex.base.models.settings.SettingsBlock
import co.belvirex.base.utils.extensions.inflate

abstract class BlockViewHolder(parent: ViewGroup, @LayoutRes layout: Int) : RecyclerView.ViewHolder(parent.inflate(layout)) {

    var block: SettingsBlock? = null
        set(value) {
            field = value
            // A null block is stored but not bound, so the views keep their previous content.
            value ?: return
            onBlockChange(value)
        }

    abstract fun onBlockChange(block: SettingsBlock)

}
