/*
 * Builds a read-only delegate that creates its value on first read and drops it when the
 * fragment's current view lifecycle is destroyed, tracking each new view owner through
 * viewLifecycleOwnerLiveData.
 */
package com.renmeno.neuroogle.utils.extension.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T> Fragment.viewLifecycleLazy(initialise: () -> T): ReadOnlyProperty<Fragment, T> {
    class ViewLifecycleLazyProperty(
        private val fragment: Fragment,
        private val initialise: () -> T,
    ) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

        private var binding: T? = null

        init {
            fragment.viewLifecycleOwnerLiveData.observe(fragment) { lifecycleOwner ->
                viewLifecycleOwner?.lifecycle?.removeObserver(this)
                lifecycleOwner.lifecycle.addObserver(this)
                viewLifecycleOwner = lifecycleOwner
            }
        }

        private var viewLifecycleOwner: LifecycleOwner? = null

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            binding = null
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            // Returns the cached value, or runs initialise and caches the result. After onDestroy
            // clears it, the next read builds a fresh instance for the new view.
            return binding ?: initialise().also { binding = it }
        }
    }

    return ViewLifecycleLazyProperty(this, initialise)
}
