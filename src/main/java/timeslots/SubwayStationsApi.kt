/*
 * Retrofit GET to subway-stations with time_slot_id and target query parameters, which emits one
 * QueryPlacesResponse through an RxJava Single.
 */
package timeslots

import app.network.helpers.BaseApi

/**
 * Api для работы со станциями метро.
 */
interface SubwayStationsApi : BaseApi {

    @retrofit2.http.GET("subway-stations")
    fun query(@retrofit2.http.Query("time_slot_id") timeSlotId: Long, @retrofit2.http.Query("target") target: String)
            : io.reactivex.Single<QueryPlacesResponse>
}
