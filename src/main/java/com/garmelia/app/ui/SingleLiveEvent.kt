/*
 * Every observer is wrapped so that it forwards a value only while a shared flag, raised by
 * setValue, is still set.
 */
package com.garmelia.app.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A one-shot observable: each value set or posted is delivered once, to one observer.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before super.setValue, which dispatches at once; in the other order
        // observers would find it clear and drop the value.
        pending.set(true)
        super.setValue(value)
    }
}
