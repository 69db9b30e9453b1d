/*
 * Builds a read-write delegate that holds a value tied to a fragment's view and clears it when the
 * current view lifecycle reaches ON_DESTROY. It watches viewLifecycleOwnerLiveData and moves its
 * observer from the previous view owner to each new one.
 */
package com.renmeno.neuroogle.utils.extension.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun <T> Fragment.viewLifecycle(bindUntilEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY): ReadWriteProperty<Fragment, T> {
    class ViewLifecycleProperty(
        private val fragment: Fragment,
    ) : ReadWriteProperty<Fragment, T>, LifecycleObserver {
        /**
         * Stays null until a value is assigned for the current view.
         */
        private var binding: T? = null

        init {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { lifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.removeObserver(this)
                lifecycleOwner.lifecycle.addObserver(this)
                viewLifecycleOwner = lifecycleOwner
            }
        }

        private var viewLifecycleOwner: LifecycleOwner? = null

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Throws if read before assignment or after onDestroy has cleared it.
            return binding!!
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            binding = value
        }
    }

    return ViewLifecycleProperty(this)
}
