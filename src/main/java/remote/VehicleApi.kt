/*
 * Retrofit interface for listing vehicle types and for creating, editing and deleting vehicles.
 * The three writes are POSTs with JSON bodies that return Completable, so the caller learns only
 * success or error.
 */
package remote

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import app.network.helpers.BaseApi

interface VehicleApi : BaseApi {
    @GET("vehicle-types")
    fun queryVehicleTypes(): Single<VehicleTypesResponse>

    @POST("add-vehicle")
    fun add(@Body request: VehicleCreateRequest): Completable

    @POST("edit-vehicle")
    fun edit(@Body request: VehicleEditRequest): Completable

    @POST("delete-vehicle")
    fun deleteVehicleById(@Body request: VehicleDeleteRequest): Completable
}
