/*
 * Wraps a SettingsMenu and resolves its destination once, when the entry is built.
 */
package co.belvirex.app.main.utils

import android.content.Context
import co.belvirex.app.main.R
import co.belvirex.base.models.settings.SettingsMenu

class MenuEntry(val settingsMenu : SettingsMenu) {

    companion object{
        const val VIEW = "view"

        /**
         * The type is VIEW and the code comes from getAsString, so the new entry's menuDestination
         * resolves back to MY_ACCOUNT.
         */
        fun myAccountEntry(context: Context): MenuEntry {
            val myAccount = SettingsMenu()
            with(myAccount) {
                title = context.getString(R.string.my_account)
                type = VIEW
                destination = MenuDestination.MY_ACCOUNT.getAsString()
            }
            return MenuEntry(myAccount)
        }
    }

    /**
     * This is computed at construction, so later changes to settingsMenu's type or destination do
     * not update it.
     */
    val menuDestination = MenuDestination.fromString(settingsMenu.type, settingsMenu.destination)

    fun isView() = settingsMenu.type == VIEW
}
