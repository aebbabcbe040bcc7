package gstreport

import java.io.File
import java.math.BigDecimal
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus

/**
 * The GST form of one courier: the fiscal borders (from fromYear/startMonth/startDay to
 * toYear/endMonth/endDay) and one entry per fiscal year, keyed by its start year.
 */
data class GstReport(
    val fromYear: Int,
    val startMonth: Int,
    val startDay: Int,
    val toYear: Int,
    val endMonth: Int,
    val endDay: Int,
    val years: List<GstYearEntry>,
) {

    /**
     * taxReturnCopy is the tax return PDF as the server takes it; taxReturnFile is a local file
     * not yet sent.
     */
    data class GstYearEntry(
        val year: Int,
        val registrationStatus: RegistrationStatus,
        val amount: BigDecimal?,
        val thresholdStatus: ThresholdStatus,
        val taxReturnCopy: String?,
        val taxReturnFile: File?,
    )
}
