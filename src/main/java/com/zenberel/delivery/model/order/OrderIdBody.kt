/*
 * Wraps an order id so Gson serializes it under the order_id key.
 */
package com.zenberel.delivery.model.order

import com.google.gson.annotations.SerializedName

class OrderIdBody(
		@SerializedName("order_id") private val id: String
)
