package co.belvirex.base.utils.helpers

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread
import android.util.Log

import java.util.concurrent.atomic.AtomicBoolean

/**
 * SingleLiveEvent delivers each value that is set only once, to a single observer.
 *
 * An AtomicBoolean marks whether a set value is still pending delivery.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * True from setValue until the first observer consumes the value.
     */
    private val pending = AtomicBoolean(false)

    companion object {
        private const val TAG: String = "SingleLiveEvent"
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {

        // Only the first wrapper whose compareAndSet succeeds receives each value, so any extra
        // observers miss events.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Forward only values that have not been delivered yet
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before dispatch. If set afterwards, the wrapper would still see false and drop the
        // value.
        pending.set(true)
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Emits an event with no payload, so observers receive null.
        setValue(null)
    }
}
