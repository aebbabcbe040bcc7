/*
 * Registration status: findByName ignores case and returns UNKNOWN for null or unmatched names,
 * e.g. "registered" gives REGISTERED.
 */
package ru.mibetec.model.gst.report.local

enum class RegistrationStatus {
    NOT_REGISTERED,
    REGISTERED,
    UNKNOWN;

    companion object {

        fun findByName(name: String?): RegistrationStatus {
            return values().find { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
