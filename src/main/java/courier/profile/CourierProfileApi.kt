package courier.profile

import ru.mibetec.model.courier.local.models.CourierWithRelations

interface CourierProfileApi {

  /**
   * Needs both the session string and the unique device id.
   */
  @qn.f_2("courier-profile")
  fun loadLegacyUser(
    @qn.i_2("X-DV-Session") session: String,
    @qn.t_2("unique_device_id") deviceId: String
  ): nk.t_2<CourierWithRelations>

}
