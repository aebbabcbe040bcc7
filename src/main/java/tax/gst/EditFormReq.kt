package tax.gst

import com.google.gson.annotations.SerializedName

/** Отправка на сервер формы */
data class EditFormReq(
    @SerializedName("gst_years_data") val list: List<Data>
) {
    /**
     * One entry per fiscal year. The statuses are non-null here, unlike in the response, so they
     * must be filled before saving.
     */
    data class Data(
        /** Год начала финансового года */
        @SerializedName("fiscal_start_year") val year: Int,
        @SerializedName("registration_status") val registrationStatus: String,
        @SerializedName("income_threshold_status") val incomeThresholdStatus: String,
        @SerializedName("income_amount") val amount: String?,
        /** Копия налоговой декларации в PDF, закодированная в base64 */
        @SerializedName("income_tax_return_copy_pdf_base64") val incomeTaxReturnCopyPdfBase64: String?
    )
}
