/*
 * Debounces text changes on an EditText. Each edit cancels the pending callback and schedules a
 * new one, so the caller's lambda runs once, with the latest text, after typing pauses for DELAY
 * milliseconds.
 */
package co.belvirex.base.utils.extensions

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

private const val DELAY = 300L

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    val handler = Handler()
    var worker: Runnable? = null
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            editable?.let {
                val stringValue = it.toString()
                // Drops the callback from the previous edit, so only the last edit in the window
                // fires.
                handler.removeCallbacks(worker)
                worker = object : Runnable {
                    override fun run() {
                        afterTextChanged.invoke(stringValue)
                    }
                }
                // Example: edits at 0 ms and 200 ms produce a single call at 500 ms, carrying the
                // text from the second edit.
                handler.postDelayed(worker, DELAY)
            }
        }
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            //Do nothing
        }
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            //Do nothing
        }
    })
}
