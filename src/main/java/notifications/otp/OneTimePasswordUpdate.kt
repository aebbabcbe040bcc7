package notifications.otp

import otp.OneTimePasswordValue

/**
 * A one-time password that arrived by push.
 */
data class OneTimePasswordUpdate(val value: OneTimePasswordValue)
