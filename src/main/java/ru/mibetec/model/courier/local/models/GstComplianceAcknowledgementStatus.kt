/*
 * Three acknowledgement outcomes, each carrying its lowercase server string.
 */
package ru.mibetec.model.courier.local.models

enum class GstComplianceAcknowledgementStatus(val serverCode: String) {
    ACCEPTED("accepted"),
    REJECTED("rejected"),
    UNKNOWN("unknown")
}
