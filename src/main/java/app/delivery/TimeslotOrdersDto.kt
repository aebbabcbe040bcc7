package app.delivery

import com.google.gson.annotations.SerializedName

/**
 * Orders that the courier may take into the contract by hand; every field can be absent.
 */
class TimeslotOrdersDto {

    data class OrderItemDto(

        @SerializedName("order_id")
        val orderId: Long?,

        @SerializedName("matter")
        val matter: String?,

        @SerializedName("points")
        val points: List<PointDto>?
    )

    data class PointDto(

        @SerializedName("address")
        val address: String?,

        @SerializedName("client_order_id")
        val clientOrderId: String?
    )
}
