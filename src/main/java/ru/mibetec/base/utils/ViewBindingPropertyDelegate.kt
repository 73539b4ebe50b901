/*
 * Provides a fragment's view binding as a lazily created property that is dropped when the
 * fragment's view is destroyed. The first read inflates the binding and registers an observer on
 * the view lifecycle. Its ON_DESTROY callback clears the cached binding, so the next read after
 * the view is recreated inflates a new one.
 */
package ru.mibetec.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewBindingPropertyDelegate<VB : ViewBinding>(
    private val fragment: Fragment,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : ReadOnlyProperty<Fragment, VB> {

    private var binding: VB? = null
    private val lifecycleObserver = ViewLifecycleObserver()

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ) = getBinding(thisRef, property)

    fun getBinding(
        thisRef: Fragment,
        property: KProperty<*>
    ): VB {
        if (binding == null) {
            // The FrameLayout is only the inflation parent; attachToRoot is false, so the view is
            // not added to it.
            val layout = FrameLayout(fragment.requireContext())
            binding = inflate(fragment.layoutInflater, layout, false)
            fragment.viewLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }
        return binding!!
    }

    internal fun setBinding2(newBinding: VB?) {
        binding = newBinding
    }

    private inner class ViewLifecycleObserver : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        @Suppress("MemberVisibilityCanBePrivate")
        fun onDestroy() {
            setBinding2(null)
        }
    }
}
