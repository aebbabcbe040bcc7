/*
 * Backs the payment property with the fragment's argument bundle under the given key. The stored
 * value must be a CodPayment.Link, otherwise the cast in getValue throws.
 */
package com.zenberel.delivery.ui.checkin.delayed

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.cod.CodPayment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PaymentArgumentDelegate(
    private val key: String
) : ReadWriteProperty<Fragment, CodPayment.Link> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): CodPayment.Link {
        return thisRef.requireArguments().getSerializable(key) as CodPayment.Link
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: CodPayment.Link
    ) {
        thisRef.requireArguments().putSerializable(key, value)
    }
}
