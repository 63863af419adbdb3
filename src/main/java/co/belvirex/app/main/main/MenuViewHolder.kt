/*
 * Fills one menu row: it sets the title, shows the entry's image or clears the icon, tints the
 * icon and title with the configured color when one is set, and sends row clicks to the listener
 * with that entry.
 */
package co.belvirex.app.main.main

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.belvirex.app.main.R
import co.belvirex.app.main.utils.MenuEntry
import co.belvirex.app.main.utils.MenuEntryClickListener
import co.belvirex.app.main.utils.extensions.getImageResource
import co.belvirex.base.utils.BelvirexConfiguration
import co.belvirex.base.utils.extensions.getAsColor
import co.belvirex.base.utils.extensions.setColor

class MenuViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(entry: MenuEntry, listener: MenuEntryClickListener) {

        view.findViewById<TextView>(R.id.titleTextView).text = entry.settingsMenu.title

        val drawable = entry.settingsMenu.getImageResource()

        // Clearing the drawable when there is no resource keeps a recycled row from showing the
        // previous entry's icon.
        if (drawable != null){
            view.findViewById<ImageView>(R.id.iconImageView).setImageResource(drawable)
        } else {
            view.findViewById<ImageView>(R.id.iconImageView).setImageDrawable(null)
        }

      // set color 3 to views
        BelvirexConfiguration.color3?.let { value ->
            view.findViewById<ImageView>(R.id.iconImageView).setColor(value)
            // getAsColor may yield null; then the title keeps whatever text color it already had.
            value.getAsColor()?.let {
                view.findViewById<TextView>(R.id.titleTextView).setTextColor(it)
            }

        }

        // Each bind replaces the click listener, so a recycled row reports only its current entry.
        view.setOnClickListener {
            listener.onEntryClicked(entry)
        }
    }
}
