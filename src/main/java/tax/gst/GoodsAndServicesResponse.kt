/*
 * Gson maps the GST taxpayer response onto these mutable classes: fiscal borders as separate
 * integers, plus a nullable list of per-year entries. Unlike EditFormReq, the status fields here
 * are nullable, and the PDF arrives under a key without the base64 suffix, so response data cannot
 * be sent back without conversion.
 */
package tax.gst

import com.google.gson.annotations.SerializedName

data class GoodsAndServicesResponse(
    /** Начало и конец финансового года */
    @SerializedName("fiscal_borders") var borders: Borders,
    /** Данные по каждому финансовому году */
    @SerializedName("gst_years_data") var data: List<Data>?
) {
    /**
     * Each border date is split into year, month and day integers with no range checks, so Gson
     * accepts whatever numbers the server sends.
     */
    data class Borders(
        @SerializedName("very_start_year") var startYear: Int,
        @SerializedName("start_month") var startMonth: Int,
        @SerializedName("start_day") var startDay: Int,
        @SerializedName("very_end_year") var endYear: Int,
        @SerializedName("end_month") var endMonth: Int,
        @SerializedName("end_day") var endDay: Int
    )

    data class Data(
        /** Год начала финансового года */
        @SerializedName("fiscal_start_year") var year: Int,
        @SerializedName("registration_status") var registrationStatus: String?,
        @SerializedName("income_threshold_status") var incomeThresholdStatus: String?,
        @SerializedName("income_amount") var amount: String?,
        /** Копия налоговой декларации в PDF */
        @SerializedName("income_tax_return_copy_pdf") var incomeTaxReturnCopyPdf: String?
    )
}
