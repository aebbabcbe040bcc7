/*
 * Income-threshold status: findByName ignores case and returns UNKNOWN for null or unmatched
 * names, e.g. "exceeded" gives EXCEEDED.
 */
package ru.mibetec.model.gst.report.local

enum class ThresholdStatus {
    EXCEEDED,
    NOT_EXCEEDED,
    UNKNOWN;

    companion object {

        fun findByName(name: String?): ThresholdStatus {
            return values().find { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
