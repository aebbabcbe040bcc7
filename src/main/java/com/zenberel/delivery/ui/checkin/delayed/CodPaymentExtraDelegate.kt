/*
 * Property delegate that stores a CodPayment as a serializable extra of the owning activity's
 * intent under a fixed key.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.app.Activity
import com.zenberel.delivery.model.cod.CodPayment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CodPaymentExtraDelegate(private val key: String) : ReadWriteProperty<Activity, CodPayment> {

    /**
     * The cast is non-null, so reading when nothing is stored under the key throws instead of
     * returning null.
     */
    override fun getValue(
        thisRef: Activity,
        property: KProperty<*>
    ): CodPayment = thisRef.intent.getSerializableExtra(key) as CodPayment

    override fun setValue(
        thisRef: Activity,
        property: KProperty<*>,
        value: CodPayment
    ) {
        thisRef.intent.putExtra(key, value)
    }
}
