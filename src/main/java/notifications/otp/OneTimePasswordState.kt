package notifications.otp

/**
 * The item the OTP stream holds while no code has arrived.
 */
object OneTimePasswordState
