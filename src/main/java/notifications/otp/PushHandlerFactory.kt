/*
 * Creates a new OtpPushHandler, with its own stream, on each call.
 */
package notifications.otp

import com.zenberel.delivery.model.AuthorizationManager

class PushHandlerFactory {
    fun create(manager: AuthorizationManager) = OtpPushHandler(manager)
}
