/*
 * Holds commission figures parsed from a JSON object: an optional total, a list of detail rows and
 * the amount to pay, each a title with a decimal amount.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import java.math.BigDecimal
import org.json.JSONObject
import ru.mibetec.base.utils.getJsonObjectOrNull
import ru.mibetec.base.utils.mapJsonArray

data class CommissionDetails(
    val total: PaymentDetails?,
    val detalization: ArrayList<PaymentDetails>,
    val payment: PaymentDetails
) : Serializable {

    /**
     * details and to_pay are required, so the org.json getters throw JSONException when either is
     * absent. total alone may come back null.
     */
    constructor(json: JSONObject):
        this(
            json.getJsonObjectOrNull("total")?.let { PaymentDetails(it) },
            ArrayList(json.getJSONArray("details").mapJsonArray { PaymentDetails(it) }),
            PaymentDetails(json.getJSONObject("to_pay"))
        )

    data class PaymentDetails(val title: String, val amount: BigDecimal) : Serializable {

        // amount is read as a string and parsed by BigDecimal, which keeps exact decimals.
        // Non-numeric text throws NumberFormatException.
        constructor(json: JSONObject):
            this(
                json.getString("title"),
                BigDecimal(json.getString("amount"))
            )
    }
}
