/*
 * Keeps a non-null CodPayment in the activity's intent under a fixed key. A read deserializes the
 * extra and a write replaces it.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import com.zenberel.delivery.model.cod.CodPayment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PaymentExtraDelegate(private val key: String) : ReadWriteProperty<Activity, CodPayment> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): CodPayment {
        // The non-null cast requires the extra to be present when the property is read.
        return thisRef.intent.getSerializableExtra(key) as CodPayment
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: CodPayment) {
        thisRef.intent.putExtra(key, value)
    }
}
