/*
 * Plain holder for a pending COD payment: its id, order and address ids, JSON data and timestamp.
 */
package com.zenberel.delivery.model.cod

import org.joda.time.DateTime
import org.json.JSONObject

class PendingCodPayment(
    val codPaymentId: Int,
    val orderId: String,
    val addressId: String,
    val data: JSONObject,
    val timestamp: DateTime,
)
