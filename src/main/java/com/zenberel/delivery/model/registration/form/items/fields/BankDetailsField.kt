/*
 * Holds one bank choice and up to two typed values as a single registration field. The values move
 * into and out of a RegistrationRequestBuilder under three separate parameters. Two constructor
 * flags switch the account number and the holder name on or off, both for the request and for
 * validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * The usage flags are fixed at construction, while the three values are mutable and are filled
 * either by the form or by readFromRequest.
 */
class BankDetailsField(isRequired: Boolean, var bankId: Int? = null, val isBankAccountNumberUsed: Boolean = true,
                       var bankAccountNumber: String? = null, val isBankAccountHolderNameUsed: Boolean = true,
                       var bankAccountHolderName: String? = null, val maxLength: Int = 15) : RegistrationField(isRequired) {

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // BANK_ID is always written, with a null value when no bank has been chosen; the other two
        // parameters are written only when their flags are set.
        requestBuilder.addParam(RegistrationParam.BANK_ID, bankId?.toString())

        if (isBankAccountNumberUsed) {
            requestBuilder.addParam(RegistrationParam.BANK_ACCOUNT_NUMBER, bankAccountNumber)
        }

        if (isBankAccountHolderNameUsed) {
            requestBuilder.addParam(RegistrationParam.BANK_ACCOUNT_HOLDER_NAME, bankAccountHolderName)
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // Only a String value is read back and converted to an Int; a missing or non-String value
        // leaves bankId null.
        bankId = (requestBuilder.getParam(RegistrationParam.BANK_ID) as? String)?.toInt()

        if (isBankAccountNumberUsed) {
            bankAccountNumber = requestBuilder.getParam(RegistrationParam.BANK_ACCOUNT_NUMBER) as? String
        }

        if (isBankAccountHolderNameUsed) {
            bankAccountHolderName = requestBuilder.getParam(RegistrationParam.BANK_ACCOUNT_HOLDER_NAME) as? String
        }
    }

    /**
     * An optional field always passes. A required one is checked in order: bank, then number, then
     * holder name. An empty string counts as missing, so with bankId 3 and bankAccountNumber ""
     * the result is REQUIRED_FIELD_EMPTY.
     */
    override fun validate(): ValidationError? {
        if (isRequired) {
            if (bankId == null) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            } else if (isBankAccountNumberUsed && bankAccountNumber.isNullOrEmpty()) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            } else if (isBankAccountHolderNameUsed && bankAccountHolderName.isNullOrEmpty()) {
                return ValidationError.REQUIRED_FIELD_EMPTY
            }
        }
        return null
    }
}
