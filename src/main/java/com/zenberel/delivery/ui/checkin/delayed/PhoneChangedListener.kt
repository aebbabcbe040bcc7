/*
 * Callback that receives the phone number chosen on the edit screen.
 */
package com.zenberel.delivery.ui.checkin.delayed

import ru.mibetec.base.model.phone.PhoneNumber

interface PhoneChangedListener {
    fun onPhoneChanged(phoneNumber: PhoneNumber)
}
