/*
 * Builds a local Order from a response and throws if the order element is null or is not a JSON
 * object.
 */
package order

import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order

fun OrderRes.toOrder(): Order =
    Order.getOrder(orderJsonElement!!.asJsonObject, serverDateTimeRaw?.let(DateTime::parse))
