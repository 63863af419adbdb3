/*
 * Callback that hands the tapped MenuEntry to its handler.
 */
package co.belvirex.app.main.utils

interface MenuEntryClickListener{
    fun onEntryClicked(menuEntry: MenuEntry)
}
