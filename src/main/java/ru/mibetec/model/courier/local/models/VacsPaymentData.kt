/*
 * Parses bank account payment details from JSON, yielding null unless both the account id and the
 * bank name are present and non-blank.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONObject
import ru.mibetec.base.utils.getStringOrNull

data class VacsPaymentData(
    val vacsBankName: String,
    val vacsAccountNumber: String
) {
    companion object {
        fun fromJson(json: JSONObject) : VacsPaymentData? {
            val accountNumber = json.getStringOrNull("vacs_account_id") ?: return null
            val bankName = json.getStringOrNull("vacs_bank_name") ?: return null
            if (accountNumber.isBlank() || bankName.isBlank()) {
                return null
            }
            // Bank name goes first to match the constructor, although the JSON is read account
            // first.
            return VacsPaymentData(bankName, accountNumber)
        }
    }
}
