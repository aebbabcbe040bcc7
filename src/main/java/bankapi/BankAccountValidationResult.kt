package bankapi

import com.google.gson.annotations.SerializedName

class BankAccountValidationResult {
    /**
     * False when the response has no is_valid key.
     */
    @JvmField
    @SerializedName("is_valid")
    var valid: Boolean = false
}
