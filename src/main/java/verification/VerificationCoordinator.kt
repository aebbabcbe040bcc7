package verification

import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Parent of the code screen: the code was accepted, or the server asks to verify again with a
 * new spec.
 */
interface VerificationCoordinator {
    fun onVerificationCompleted()

    fun onVerificationCompletedWithSpec(spec: VerificationSpec)
}
