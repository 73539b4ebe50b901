package ru.mibetec.base.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Создает [ViewBindingPropertyDelegate] со связанным с фрагментом View Binding
 *
 * ```
 * class MyFragment : Fragment(R.layout.example_fragment) { private val binding: ExampleBinding by viewBinding(ExampleBinding::inflate)
 *     ...
 * }
 * ```
 *
 * @param VB the type of the ViewBinding class for the Fragment.
 * @param inflate the inflate method of [VB].
 * @return a delegate that provides [VB].
 */
fun <VB : ViewBinding> Fragment.viewBinding(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB,
): ViewBindingPropertyDelegate<VB> =
    ViewBindingPropertyDelegate(this, inflate)
