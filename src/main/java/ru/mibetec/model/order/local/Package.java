/*
 * A serializable order line item parsed from JSON, holding a ware code, a description, an item
 * count and a per-item payment amount. A missing or null key leaves the Java default: null for the
 * strings, 0 for the count and 0.0 for the amount.
 */
package ru.mibetec.model.order.local;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import ru.mibetec.base.utils.JsonUtils;

public class Package implements Serializable {
	private static final long serialVersionUID = 7800075867373261404L;

	private String wareCode;
	private String description;
	private int itemsCount;
	private double itemPaymentAmount;

	/**
	 * Each key is checked with isNull before reading, so absent keys never make get throw;
	 * conversion goes through JsonUtils.
	 */
	public Package(JSONObject jsonObject) throws JSONException {
		if (!jsonObject.isNull("ware_code"))
            wareCode = JsonUtils.asString(jsonObject.get("ware_code"));
		if (!jsonObject.isNull("description"))
            description = JsonUtils.asString(jsonObject.get("description"));
		if (!jsonObject.isNull("items_count"))
            itemsCount = JsonUtils.asInt(jsonObject.get("items_count"));
		// The amount is kept as a double, unlike the BigDecimal amounts in OrderMonetaryData.
		if (!jsonObject.isNull("item_payment_amount"))
            itemPaymentAmount = JsonUtils.asDouble(jsonObject.get("item_payment_amount"));
	}

	/**
	 * Returns null when the description key was absent or null.
	 */
	public String getDescription() {
		return description;
	}

	public double getItemPaymentAmount() {
		return itemPaymentAmount;
	}

	/**
	 * Returns 0 when items_count was absent or null, the same as an explicit zero.
	 */
	public int getItemsCount() {
		return itemsCount;
	}

	/**
	 * Returns null when ware_code was absent or null.
	 */
	public String getWareCode() {
		return wareCode;
	}
}
