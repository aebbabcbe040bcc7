package ru.mibetec.model.gst.report

import tax.gst.EditFormReq
import tax.gst.TaxPayerApi
import io.reactivex.Completable
import io.reactivex.Single
import report.GstReport
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus
import java.math.BigDecimal

class GoodsAndServicesTaxProvider(private val api: TaxPayerApi) {

    fun getTaxReport(): Single<GstReport> {
        // A null data list yields no entries, and every entry starts with no local PDF file.
        return api.loadTaxPayerData().map { response ->
            GstReport(
                backButtonEnabled = response.borders.backButtonEnabled,
                isNeedToReportForCurrentPeriod = response.borders.isNeedToReportForCurrentPeriod,
                finishTaxCollectYear = response.borders.finishTaxCollectYear,
                startTaxCollectYear = response.borders.startTaxCollectYear,
                isShownStartReportingOnLabel = response.borders.isShownStartReportingOnLabel,
                isCanCollectGovTaxes = response.borders.isCanCollectGovTaxes,
                gstYearEntries = response.data.orEmpty().map {
                    GstReport.GstYearEntry(
                        fiscalYearStartData = it.fiscalStartYear,
                        registrationStatus = RegistrationStatus.findByName(it.registrationStatus),
                        thresholdIncomeStatus = ThresholdStatus.findByName(it.incomeThresholdStatus),
                        amountInRupees = it.amount?.let(::BigDecimal),
                        incomeTaxReportPdfUrl = it.incomeTaxReturnCopyPdf,
                        incomeTaxReportPdfFile = null,
                    )
                },
            )
        }
    }

    /**
     * Statuses go out as lowercased enum names, which findByName reads back ignoring case, so
     * UNKNOWN is sent as "unknown". toPlainString avoids exponent form, e.g. 1E+5 is sent as
     * "100000". Only the PDF URL is sent, never the local file.
     */
    fun saveReport(report: GstReport): Completable {
        val gstData = EditFormReq(
            list = report.gstYearEntries.map { entry ->
                EditFormReq.Data(
                    year = entry.fiscalYearStartData,
                    registrationStatus = entry.registrationStatus.name.lowercase(),
                    incomeThresholdStatus = entry.thresholdIncomeStatus.name.lowercase(),
                    amount = entry.amountInRupees?.toPlainString(),
                    incomeTaxReturnCopyPdfBase64 = entry.incomeTaxReportPdfUrl,
                )
            }
        )
        return api.save(gstData)
    }
}
