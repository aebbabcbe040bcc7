/*
 * Backs a nullable phone-number property with the fragment's argument bundle under the given key.
 * requireArguments throws if the fragment has no arguments, and a stored null reads back as null.
 */
package com.zenberel.delivery.ui.checkin.delayed

import androidx.fragment.app.Fragment
import ru.mibetec.base.model.phone.PhoneNumber
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NumberArgumentDelegate(
    private val key: String
) : ReadWriteProperty<Fragment, PhoneNumber?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): PhoneNumber? {
        return thisRef.requireArguments().getSerializable(key) as PhoneNumber?
    }

    override fun setValue(
        thisRef: Fragment,
        property: KProperty<*>,
        value: PhoneNumber?
    ) {
        thisRef.requireArguments().putSerializable(key, value)
    }
}
