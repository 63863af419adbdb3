/*
 * Extension functions that build and show AppCompat dialogs from an Activity: a text-input prompt,
 * a one-button message and an OK/Cancel confirmation. Each one sets title, content and buttons on
 * a builder and then shows it. Callbacks run on button click, and every button dismisses its
 * dialog.
 */
package co.belvirex.base.utils.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.widget.EditText
import co.belvirex.app.R

@SuppressLint("InflateParams")
fun Activity.inputDialog(
    @StringRes title: Int,
    @StringRes positiveMessage: Int,
    positiveAction: (String) -> Unit
) {
    val builder = AlertDialog.Builder(this)
    // Inflated with no parent, which the lint suppression covers. The EditText is looked up only
    // on the positive click, so the text passed on is what the user typed.
    val view = layoutInflater.inflate(R.layout.dialog_input, null)
    builder.apply {
        setTitle(title)
        setView(view)
        setPositiveButton(positiveMessage) { dialog, _ ->
            val text = view.findViewById<EditText>(R.id.input)
            positiveAction(text.text.toString())
            dialog.dismiss()
        }
        setNegativeButton(R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        create()
        show()
    }
}

/**
 * Resolves the message resource to a string and delegates to the String overload.
 */
fun Activity.alertDialog(@StringRes title: Int, @StringRes message: Int) =
    alertDialog(title, getString(message))

fun Activity.alertDialog(@StringRes title: Int, message: String) {
    val builder = AlertDialog.Builder(this)
    builder.apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        create()
        show()
    }
}

fun Activity.okCancelDialog(@StringRes title: Int, @StringRes message: Int, action: () -> Unit) {
    val builder = AlertDialog.Builder(this)
    builder.apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton(android.R.string.ok) { dialog, _ ->
            action()
            dialog.dismiss()
        }
        setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.dismiss()
        }
        create()
        show()
    }
}
