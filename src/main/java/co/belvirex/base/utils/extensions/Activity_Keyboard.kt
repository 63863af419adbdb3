/*
 * Shows or hides the soft keyboard through the system input method service, aiming at the focused
 * view or, when nothing has focus, the window's root view.
 */
package co.belvirex.base.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

private val Activity.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun Activity.hideKeyboard() {
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: window.decorView).windowToken, 0)
}

fun Activity.showKeyboard() {
    inputMethodManager.showSoftInput(currentFocus ?: window.decorView, InputMethodManager.SHOW_IMPLICIT)
}
