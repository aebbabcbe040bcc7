package bankapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class BanksResponse : ApiResponse() {
    /**
     * Empty when the response body has no banks key.
     */
    @SerializedName("banks")
    val banks: List<BankDto> = emptyList()
}
