/*
 * Immutable value holding an order id, an address id and a Joda timestamp.
 */
package com.zenberel.delivery.model.order.waiting

import org.joda.time.DateTime

data class PaidWaitingInterruption(val orderId: String, val addressId: String, val timestamp: DateTime)
