package flow

import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Parent of the phone number screen: told once a code was requested for the number.
 */
interface NumberCoordinator {
    fun onPhoneVerificationRequested(phoneNumber: String, spec: VerificationSpec)
}
