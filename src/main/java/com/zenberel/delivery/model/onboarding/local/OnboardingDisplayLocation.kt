/*
 * Display locations, each carrying the string key sent to the API. AfterContract and
 * TapToGoPaymentInstruction are data classes that compare by their id, so viewed-set matches
 * depend on that id.
 */
package com.zenberel.delivery.model.onboarding.local

import java.io.Serializable
import ru.mibetec.model.shared.timeslots.TimeSlotId

sealed class OnboardingDisplayLocation(val value: String) : Serializable {
    object CourierApproved : OnboardingDisplayLocation("courier_approved")
    object BeforeContracts : OnboardingDisplayLocation("contracts")
    data class AfterContract(val id: TimeSlotId) : OnboardingDisplayLocation("after_contract")
    data class TapToGoPaymentInstruction(val orderId: String) : OnboardingDisplayLocation("tap2go_payment_instruction")
}
