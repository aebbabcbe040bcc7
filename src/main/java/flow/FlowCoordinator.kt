package flow

import verification.VerificationCoordinator

/**
 * The sign-in flow: hosts the number screen, moves on to verification with the server's spec, and
 * is told by the code screen how verification ended.
 */
interface FlowCoordinator : NumberCoordinator, VerificationCoordinator
