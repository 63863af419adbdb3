/*
 * Sets the current value again so that active observers are notified again.
 */
package co.belvirex.base.utils.extensions

import android.arch.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.refresh() {
    this.value = this.value
}
