/*
 * Backs a Fragment property with one Serializable entry of the fragment's arguments Bundle;
 * requireArguments throws when no arguments are set.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.view

import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class SerializableArgumentDelegate<T : Serializable>(private val key: String) :
    ReadWriteProperty<Fragment, T?> {
    /**
     * The cast is unchecked, so a stored value of the wrong type fails only where the caller uses
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.requireArguments().getSerializable(key) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, serializable: T?) {
        thisRef.requireArguments().putSerializable(key, serializable)
    }
}
