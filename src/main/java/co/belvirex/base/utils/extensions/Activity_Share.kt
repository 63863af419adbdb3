/*
 * Opens the system share chooser with plain text, so the user picks the target app.
 */
package co.belvirex.base.utils.extensions

import android.app.Activity
import android.content.Intent

fun Activity.share(text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(intent, null))
}
