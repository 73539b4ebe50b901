/*
 * Fragment helpers that hide the soft keyboard and provide property delegates. The delegates read
 * and write String entries in the fragment's arguments Bundle under a fixed key, so a value set
 * before the fragment is shown can be read back later.
 */
package com.zenberel.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun Fragment.hideKeyboard() {
    val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Takes the window token from the activity's content view, so it works whichever view holds
    // focus; requireActivity throws when the fragment is detached.
    imm.hideSoftInputFromWindow(requireActivity().findViewById<View>(android.R.id.content).windowToken, 0)
}


fun stringArgument(name: String): ReadWriteProperty<Fragment, String> = object : ReadWriteProperty<Fragment, String> {

    // Throws both when the key is absent and when it maps to null; requireArguments throws if no
    // Bundle was set.
    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): String =
        thisRef.requireArguments().getString(name) ?: throw IllegalArgumentException("argument '$name' should not be null")

    override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: String) {
        thisRef.requireArguments().putString(name, value)
    }
}

fun nullableStringArgument(name: String): ReadWriteProperty<Fragment, String?> = object : ReadWriteProperty<Fragment, String?> {

    override operator fun getValue(thisRef: Fragment, property: KProperty<*>): String? =
        thisRef.requireArguments().getString(name)

    override operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: String?) {
        thisRef.requireArguments().putString(name, value)
    }
}
