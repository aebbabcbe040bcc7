package bankapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * The bank's name and address found by its BIC; requisites is null when the bank is unknown.
 */
class BankRequisitesResponse : ApiResponse() {
    @SerializedName("requisites")
    private val requisites: Requisites? = null

    fun isSuccess(): Boolean = isSuccessful

    fun getRequisites(): Requisites? = requisites

    class Requisites {
        @SerializedName("bank_name")
        private val bankName: String? = null

        @SerializedName("bank_address")
        private val bankAddress: String? = null

        fun getBankName(): String? = bankName

        fun getBankAddress(): String? = bankAddress
    }
}
