package flow

import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The sign-in flow: hosts the number screen and moves on to verification with the server's spec.
 */
interface FlowCoordinator : NumberCoordinator {
    fun onVerificationCompleted(spec: VerificationSpec)
}
