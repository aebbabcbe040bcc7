package com.zenberel.delivery.model.profile_settings

import app.network.helpers.BaseApi
import nk.t_2
import qn.a_2
import qn.o_2
import ru.mibetec.model.courier.local.models.CourierWithRelations

interface ProfileSettingsApi: BaseApi {
    /**
     * The body map is sent as given. Keys and value types are not checked here.
     */
    @o_2("edit-courier-profile")
    fun editCourierProfile(@a_2 body: Map<String, Any>): t_2<CourierWithRelations>
}
