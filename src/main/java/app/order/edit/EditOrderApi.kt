/*
 * Retrofit endpoints for editing an order: one POST validates a raw JSON body, the other submits
 * it, and each emits a single parsed response.
 */
package app.order.edit

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface EditOrderApi {

    @POST("validate-edit-order")
    fun validateEditOrder(
        @Body request: JsonObject,
    ): Single<ValidateEditOrderResponse>

    @POST("edit-order")
    fun submitEdit(
        @Body request: JsonObject,
    ): Single<EditOrderResponse>
}
