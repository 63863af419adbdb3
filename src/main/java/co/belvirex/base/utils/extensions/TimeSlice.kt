/*
 * Holds an amount with singular and plural string resources and formats it as elapsed-time text.
 */
package co.belvirex.base.utils.extensions

import android.content.Context
import android.support.annotation.StringRes

import co.belvirex.app.R

internal class TimeSlice(val value: Int, @StringRes val singleForm: Int, @StringRes val pluralForm: Int) {

    fun format(context: Context): String {
        // Uses the plural form only above 1: a value of 2 is plural, 1 is singular.
        return context.getString(R.string.elapsed_time, value, context.getString(if (value > 1) pluralForm else singleForm))
    }
}
