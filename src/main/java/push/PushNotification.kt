/*
 * Wraps a push's string extras and derives its type, template code, order id and screen flag from
 * them. The one-argument constructor reads the template code before choosing the type, because
 * findType needs it.
 */
package push

import com.zenberel.delivery.notifications.push_services.local.NotificationType
import ru.mibetec.base.utils.JsonUtils

data class PushNotification(
    val type: NotificationType,
    val extras: Map<String, String>,
    // Template code
    val templateCode: String? = extras.readTemplateCode(),
    val orderId: String? = JsonUtils.optString(extras["order_id"]),
    // A push that carries a non-empty action is treated as a screen notification
    val isScreenNotification: Boolean =
        !extras["action"].isNullOrEmpty()
) {

    constructor(extras: Map<String, String>) : this(
        extras.findType(extras.readTemplateCode()), extras
    )

    private companion object {
        private fun Map<String, String>.findType(code: String?): NotificationType {
            val type = NotificationType.fromString(this["type"])

            // A NEW_MESSAGES push with template courierSuitableOrder becomes
            // SUITABLE_ORDER_TAKING; any other combination keeps the type parsed from the type
            // key.
            return if (type == NotificationType.NEW_MESSAGES && code == "courierSuitableOrder") {
                NotificationType.SUITABLE_ORDER_TAKING
            } else {
                type
            }
        }

        private fun Map<String, String>.readTemplateCode() =
            JsonUtils.optString(this["template_code"])
    }
}
