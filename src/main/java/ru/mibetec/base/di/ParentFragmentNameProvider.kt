/*
 * Returns the class name of the fragment held in a shared mutable reference, or "undefined" while
 * it is unset.
 */
package ru.mibetec.base.di

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

class ParentFragmentNameProvider(
    private val parent: Ref.ObjectRef<Fragment?>
) : () -> String {

    override fun invoke(): String {
        return parent.element?.javaClass?.name ?: "undefined"
    }
}
