/*
 * Converts contract data to and from JSON strings and back: manual-assign orders with their
 * points, lists of abandon methods, and start point arrival info. Each writer uses the same keys
 * its matching reader expects, so a string written by one side can be read back by the other.
 * Orders and points are built and read one JSONObject per item by private helpers.
 */
package com.zenberel.delivery.model.contract.model.entity

import formatting.ServerDateFormatter
import manualassign.ManualAssignOrder
import org.joda.time.DateTime
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.buildJsonObjectToString
import ru.mibetec.base.utils.getStringOrNull
import ru.mibetec.base.utils.mapJsonArray
import ru.mibetec.base.utils.toStringList

class ContractEntityConverter {
	
	// Orders
	fun ordersToJsonString(orders: List<ManualAssignOrder>): String {
		val jsonOrders = orders.map { toJsonOrder(it) }
		return JSONArray(jsonOrders).toString()
	}
	
	fun ordersFromJsonString(ordersJson: String): List<ManualAssignOrder>? {
		// Malformed input makes the org.json constructor throw JSONException rather than return
		// null.
		val jsonTasks = JSONArray(ordersJson)
		return jsonTasks.mapJsonArray { toOrder(it) }
	}
	
	// Order and point conversion
	private fun toJsonOrder(order: ManualAssignOrder): JSONObject = buildJsonObject {
		put("id", order.id)
		put("matter", order.matter)
		put("points", JSONArray(order.points.map { point -> toJsonPoint(point) }))
	}
	
	private fun toJsonPoint(point: ManualAssignOrder.Point): JSONObject = buildJsonObject {
		put("address", point.address)
		// A null clientOrderId passed to org.json put removes the key, which is why toPoint reads
		// it with getStringOrNull.
		put("client_order_id", point.clientOrderId)
	}
	
	private fun toOrder(jsonObject: JSONObject) = ManualAssignOrder(
		id = jsonObject.getLong("id"),
		matter = jsonObject.getString("matter"),
		points = jsonObject.getJSONArray("points").mapJsonArray { toPoint(it) }
	)
	
	private fun toPoint(jsonObject: JSONObject) = ManualAssignOrder.Point(
		address = jsonObject.getString("address"),
		clientOrderId = jsonObject.getStringOrNull("client_order_id")
	)
	
	// AbandonMethods
	fun abandonMethodsFromJsonString(abandonMethodsState: String?): List<ContractEntity.AbandonMethod> {
		// A null stored state means no methods were saved and reads as an empty list.
		return if (abandonMethodsState == null) {
			emptyList()
		} else {
			// Each stored name is matched against the enum constant names, and mapNotNull drops
			// names with no match: ["X","Y"] where only X is a constant yields just [X].
			JSONArray(abandonMethodsState)
				.toStringList()
				?.mapNotNull { abandonMethodName ->
					ContractEntity.AbandonMethod
						.values()
						.find { it.name == abandonMethodName }
				}
				.orEmpty()
		}
	}
	
	fun abandonMethodsToJsonString(abandonMethods: List<ContractEntity.AbandonMethod>): String? {
		// Only the constant names are stored, so renaming a constant stops older strings from
		// matching it on read.
		return JSONArray(abandonMethods.map { it.name }.toList()).toString()
	}
	
	// StartPointArrivalInfo
	fun infoFromJsonString(lastArrivalInfoState: String?): StartPointArrivalInfo? {
		// Null state reads back as no info, mirroring fromInfoToString returning null for null
		// info.
		return if (lastArrivalInfoState == null) {
			null
		} else {
			val jsonObject = JSONObject(lastArrivalInfoState)
			// The arrival time is parsed with the Joda DateTime(String) constructor, so it must
			// accept what ServerDateFormatter.format writes in fromInfoToString.
			StartPointArrivalInfo(
				address = jsonObject.getString("address"),
				color = jsonObject.getStringOrNull("color"),
				point = GeoPoint(
					lat = jsonObject.getDouble("lat"),
					lon = jsonObject.getDouble("lon")
				),
				hasCourierReturned = jsonObject.getBoolean("has_courier_returned"),
				expectedArrivalDateTime = DateTime(jsonObject.getString("expected_arrival_datetime"))
			)
		}
	}
	
	fun fromInfoToString(info: com.zenberel.delivery.model.contract.model.entity.StartPointArrivalInfo?): String? {
		return info?.let {buildJsonObjectToString {
			put("address", it.address)
			// A null color drops the key, matching the getStringOrNull read above.
			put("color", it.color)
			put("lat", it.point.lat)
			put("lon", it.point.lon)
			put("has_courier_returned", it.hasCourierReturned)
			put("expected_arrival_datetime", ServerDateFormatter.format(it.expectedArrivalDateTime))
		}}
	}
}
