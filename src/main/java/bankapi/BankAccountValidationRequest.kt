package bankapi

import com.google.gson.annotations.SerializedName

/**
 * Carries a BIC and an account number to be validated.
 */
data class BankAccountValidationRequest(
    @SerializedName("bic")
    val bic: String,
    @SerializedName("account")
    val account: String
)
