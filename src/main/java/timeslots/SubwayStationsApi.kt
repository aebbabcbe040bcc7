package timeslots

import app.network.helpers.BaseApi

/**
 * Api для работы со станциями метро.
 */
interface SubwayStationsApi : BaseApi {

    /**
     * Stations for one time slot. The target is passed as a raw string.
     */
    @qn.f_2("subway-stations")
    fun query(@qn.t_2("time_slot_id") timeSlotId: Long, @qn.t_2("target") target: String)
            : nk.t_2<QueryPlacesResponse>
}
