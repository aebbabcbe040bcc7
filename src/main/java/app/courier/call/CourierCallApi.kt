package app.courier.call

import nk.a_2
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The JSON keys of each request come from the SerializedName annotations in AddCourierCallBody.
 */
interface CourierCallApi {

    @POST("add-courier-call")
    fun post(@Body body: AddCourierCallBody): a_2
}
