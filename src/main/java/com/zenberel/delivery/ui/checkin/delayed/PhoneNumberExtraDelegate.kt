/*
 * Property delegate that keeps an optional PhoneNumber as a serializable extra of the owning
 * activity's intent under a fixed key.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import ru.mibetec.base.model.phone.PhoneNumber

class PhoneNumberExtraDelegate(private val key: String) : ReadWriteProperty<Activity, PhoneNumber?> {
    /**
     * The cast is nullable, so a missing extra reads as null.
     */
    override fun getValue(thisRef: Activity, property: KProperty<*>): PhoneNumber? {
        return thisRef.intent.getSerializableExtra(key) as PhoneNumber?
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: PhoneNumber?) {
        thisRef.intent.putExtra(key, value)
    }

}
