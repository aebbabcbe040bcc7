package otp

/**
 * The one-time password as typed so far: a complete code or nothing usable yet.
 */
sealed class OneTimePasswordValue {
    data class Entered(val code: String) : OneTimePasswordValue()

    object NotEntered : OneTimePasswordValue()
}
