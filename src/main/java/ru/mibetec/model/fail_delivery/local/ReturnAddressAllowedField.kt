/*
 * Lists four return-address fields, with a case-insensitive name lookup that yields null for a
 * null or unknown name.
 */
package ru.mibetec.model.fail_delivery.local

enum class ReturnAddressAllowedField {
    RETURN_ADDRESS,
    RETURN_START_DATETIME,
    RETURN_FINISH_DATETIME,
    COLLECTION_AMOUNT;

    companion object {
        fun fromName(name: String?): ReturnAddressAllowedField? {
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) }
        }
    }
}
