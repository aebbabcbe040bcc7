/*
 * States of a card check-in. They are Serializable so the fragment can save the current one in its
 * Bundle and read it back in onCreate.
 */
package com.zenberel.delivery.ui.checkin.card

import java.io.Serializable
import ru.mibetec.base.utils.StringValue

sealed class CardCheckInState : Serializable {
    object Undefined : CardCheckInState()
    object Requested : CardCheckInState()
    object Cancelled : CardCheckInState()
    object Finishing : CardCheckInState()
    object Succeeded : CardCheckInState()
    class Failed(val message: StringValue) : CardCheckInState()
}
