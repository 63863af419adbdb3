/*
 * Helpers that fetch a ViewModel and subscribe lifecycle-bound observers to LiveData from an
 * activity.
 */
package co.belvirex.base.utils.extensions

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity

private inline fun <reified T : ViewModel> AppCompatActivity.getViewModel(): T = ViewModelProviders.of(this).get(T::class.java)

fun <T> AppCompatActivity.setupObserver( pair: Pair<MutableLiveData<T>, (T) -> Unit>) {
    // Null values are skipped, so the handler only ever gets non-null data.
    pair.first.observe(this, Observer { it?.let(pair.second) })
}

fun AppCompatActivity.setupSingleEventObserver( pair: Pair<MutableLiveData<Unit>, () -> Unit>) {
    // Fires on every emission whatever its value, null included.
    pair.first.observe(this, Observer { pair.second() })
}
