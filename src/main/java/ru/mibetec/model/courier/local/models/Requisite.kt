/*
 * Holds one requisite value and its check status. Status.fromName ignores case and maps null or
 * unmatched names to UNKNOWN.
 */
package ru.mibetec.model.courier.local.models

data class Requisite(
    val key: String,
    val value: String?,
    val status: Status,
    val cid: Int
) {

    enum class Status {
        NEED_CHECK, SUCCESS, FAIL, UNKNOWN;

        companion object {
            fun fromName(status: String?) =
                values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: UNKNOWN
        }
    }

}
