/*
 * Binds LiveData to handlers tied to a BaseFragment's lifecycle. Each helper takes a pair of a
 * LiveData and its handler, and the helpers differ only in how they treat null emissions.
 */
package co.belvirex.base.utils.extensions

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment

import co.belvirex.base.modules.BaseFragment

private inline fun <reified T: ViewModel> Fragment.getViewModel(): T
        = ViewModelProviders.of(this).get(T::class.java)

fun <T> BaseFragment.setupObserver(pair: Pair<MutableLiveData<T>, (T) -> Unit>) {
    pair.first.observe(this, Observer {
        // Null emissions are skipped, so the handler only receives non-null values.
        it?.let(pair.second)
    })
}

fun BaseFragment.setupSingleEventObserver(pair: Pair<MutableLiveData<Unit>, () -> Unit>) {
    pair.first.observe(this, Observer {
        // Runs on every emission and ignores the value.
        pair.second()
    })
}

fun <T> BaseFragment.setupOptionalObserver(pair: Pair<MutableLiveData<T>, (T) -> Unit>) {
    pair.first.observe(this, Observer {
        // Null values reach the handler as they are.
        @Suppress("UNCHECKED_CAST")
        pair.second(it as T)
    })
}
