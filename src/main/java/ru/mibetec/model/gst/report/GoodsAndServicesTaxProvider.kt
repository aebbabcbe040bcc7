/*
 * Converts between the tax-payer API's data and the GstReport model in both directions.
 * getTaxReport maps the loaded response's period borders and per-year entries into a GstReport,
 * and saveReport turns a report's years back into an EditFormReq for api.save. Statuses arrive as
 * names matched without regard to case and leave as lowercased enum names, so an unrecognised
 * status becomes UNKNOWN and is saved as "unknown".
 */
package ru.mibetec.model.gst.report

import tax.gst.EditFormReq
import tax.gst.TaxPayerApi
import io.reactivex.Completable
import io.reactivex.Single
import gstreport.GstReport
import ru.mibetec.model.gst.report.local.RegistrationStatus
import ru.mibetec.model.gst.report.local.ThresholdStatus
import java.math.BigDecimal

class GoodsAndServicesTaxProvider(private val api: TaxPayerApi) {

    fun getTaxReport(): Single<GstReport> {
        // The mapping runs only once the Single emits; a null data list gives a report with no
        // years instead of an error.
        return api.loadTaxPayerData().map { response ->
            GstReport(
                fromYear = response.borders.startYear,
                startMonth = response.borders.startMonth,
                startDay = response.borders.startDay,
                toYear = response.borders.endYear,
                endMonth = response.borders.endMonth,
                endDay = response.borders.endDay,
                years = response.data.orEmpty().map {
                    GstReport.GstYearEntry(
                        year = it.year,
                        registrationStatus = RegistrationStatus.findByName(it.registrationStatus),
                        thresholdStatus = ThresholdStatus.findByName(it.incomeThresholdStatus),
                        amount = it.amount?.let(::BigDecimal),
                        taxReturnCopy = it.incomeTaxReturnCopyPdf,
                        taxReturnFile = null,
                    )
                },
            )
        }
    }

    fun saveReport(report: GstReport): Completable {
        val gstData = EditFormReq(
            list = report.years.map { entry ->
                EditFormReq.Data(
                    year = entry.year,
                    registrationStatus = entry.registrationStatus.name.lowercase(),
                    incomeThresholdStatus = entry.thresholdStatus.name.lowercase(),
                    amount = entry.amount?.toPlainString(),
                    incomeTaxReturnCopyPdfBase64 = entry.taxReturnCopy,
                )
            }
        )
        // The request body is built as soon as saveReport is called, before anything subscribes to
        // the returned Completable.
        return api.save(gstData)
    }
}
