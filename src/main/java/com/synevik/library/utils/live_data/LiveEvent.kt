package com.synevik.library.utils.live_data

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An observer receives only values set after it registered. Each value is delivered at most once
 * per observer, even across lifecycle changes.
 */
class LiveEvent<T>: MediatorLiveData<T>() {
    private class ObserverWrapper<T>(
        val observer: Observer<in T>
    ): Observer<T> {
        val pending = AtomicBoolean(false)
        override fun onChanged(value: T) {
            // Clearing the flag atomically means a re-dispatch of the same value, such as when the
            // owner becomes active again, delivers nothing.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
    private val wrappersByOwner = ConcurrentHashMap<LifecycleOwner, MutableSet<ObserverWrapper<T>>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A new wrapper starts not pending, so the current value that LiveData replays on
        // registration is skipped.
        val wrapper: ObserverWrapper<T> = ObserverWrapper(observer)
        val wrappers = wrappersByOwner[owner]
        if (wrappers == null) {
            val set = Collections.newSetFromMap<ObserverWrapper<T>>(ConcurrentHashMap())
            set.add(wrapper)
            wrappersByOwner[owner] = set
        } else {
            wrappers.add(wrapper)
        }
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        for (entry: MutableMap.MutableEntry<LifecycleOwner, MutableSet<ObserverWrapper<T>>> in wrappersByOwner.entries) {
            if (entry.value.removeAll { it.observer == observer } && entry.value.isEmpty()) {
                wrappersByOwner.remove(entry.key)
            }
        }
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(value: T) {
        // Flags must be raised before super.setValue, because the dispatch happens inside that
        // call.
        for (wrappers: MutableSet<ObserverWrapper<T>> in wrappersByOwner.values) {
            for (wrapper: ObserverWrapper<T> in wrappers) {
                wrapper.pending.set(true)
            }
        }
        super.setValue(value)
    }
}
