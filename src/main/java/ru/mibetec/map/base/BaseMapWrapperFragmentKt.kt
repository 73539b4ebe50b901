/*
 * Resolves a child map wrapper fragment by id on first access.
 */
package ru.mibetec.map.base

import androidx.fragment.app.Fragment

fun Fragment.lazyMapWrapper(id: Int): Lazy<BaseMapWrapperFragment> {
    return lazy(LazyThreadSafetyMode.NONE) { childFragmentManager.findFragmentById(id) as BaseMapWrapperFragment }
}
