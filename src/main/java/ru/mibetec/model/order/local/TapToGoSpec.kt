/*
 * Holds account credentials and payment instruction settings parsed from JSON.
 */
package ru.mibetec.model.order.local

import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.utils.getStringOrNull

class TapToGoSpec(
    val login: String,
    val key: String,
    val code: String?,
    val isPaymentInstructionVisible: Boolean,
    val paymentInstructionUrl: String?
) : Serializable {

    /**
     * account_credentials, login, secret_key and the boolean flag are required and throw
     * JSONException when missing. access_code and payment_instruction may be null. The credentials
     * object is looked up separately for each of its three fields.
     */
    constructor(json: JSONObject):
        this(
            json.getJSONObject("account_credentials").getString("login"),
            json.getJSONObject("account_credentials").getString("secret_key"),
            json.getJSONObject("account_credentials").getStringOrNull("access_code"),
            json.getBoolean("should_show_payment_instruction_on_active_point"),
            json.getStringOrNull("payment_instruction")
        )
}
