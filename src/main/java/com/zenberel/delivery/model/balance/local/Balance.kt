/*
 * Holds one account balance and converts it to and from a JSON shape. The secondary constructor
 * parses that JSON, and toJsonObject writes the same keys back, so a balance survives a round
 * trip. Serializable with a fixed serialVersionUID also lets it pass through Java serialization.
 */
package com.zenberel.delivery.model.balance.local

import ru.mibetec.base.utils.getStringOrNull
import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject

/**
 * Локальная модель баланса
 */
data class Balance(
    val type: String,
    val name: String,
    val isVisible: Boolean,
    val amount: BigDecimal,
    val isPointsBalance: Boolean,
) : Serializable {

    /**
     * Missing type, local_name, is_visible or amount keys throw JSONException, and a malformed
     * amount string makes BigDecimal throw NumberFormatException. isPointsBalance is true only for
     * a currency of exactly "PNT".
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        type = json.getString("type"),
        name = json.getString("local_name"),
        isVisible = json.getBoolean("is_visible"),
        amount = BigDecimal(json.getString("amount")),
        isPointsBalance = json.getStringOrNull("currency") == "PNT"
    )

    fun toJsonObject(): JSONObject {
        val json = JSONObject()
        json.put("type", type)
        json.put("local_name", name)
        json.put("is_visible", isVisible)
        // toPlainString avoids exponent form: BigDecimal("1E+3") is written as "1000", which the
        // constructor reads back with the same value.
        json.put("amount", amount.toPlainString())
        // Currency is written only for points balances, so money balances round-trip with no
        // currency key and parse back as false.
        if (isPointsBalance) json.put("currency", "PNT")
        return json
    }

    companion object {
        const val TYPE_PORTAL = "balance_portal"
        const val TYPE_TOTAL_MONEY = "balance_total"
        const val TYPE_TOTAL_POINTS = "balance_points"

        /**
         * This value is fixed, so serialized instances keep matching the class while its fields
         * stay unchanged.
         */
        private const val serialVersionUID: Long = -3978066772233176207L
    }
}
