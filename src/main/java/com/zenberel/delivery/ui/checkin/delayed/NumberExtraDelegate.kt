/*
 * Keeps a nullable PhoneNumber in the activity's intent under a fixed key. A read deserializes the
 * extra and a write puts it back.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.model.phone.PhoneNumber

class NumberExtraDelegate(private val key: String) : ReadWriteProperty<Activity, PhoneNumber?> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): PhoneNumber? {
        // If the extra is absent, this returns null instead of failing.
        return thisRef.intent.getSerializableExtra(key) as PhoneNumber?
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: PhoneNumber?) {
        thisRef.intent.putExtra(key, value)
    }
}
