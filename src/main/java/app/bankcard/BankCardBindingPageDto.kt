/*
 * Gson-mapped reply carrying the binding form URL plus the success and failure redirect URLs;
 * every field may be null.
 */
package app.bankcard

import com.google.gson.annotations.SerializedName

data class BankCardBindingPageDto(
    @SerializedName("binding_form_url")
    val formUrl: String?,
    @SerializedName("binding_redirect_success_url")
    val successUrl: String?,
    @SerializedName("binding_redirect_fail_url")
    val failUrl: String?
)
