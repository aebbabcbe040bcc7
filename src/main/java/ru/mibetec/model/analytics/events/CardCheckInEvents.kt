package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

object CardCheckInEvents {

  class Launched(
    @EventParam("order_id") val oid: String,
    @EventParam("source") val source: Source
  ) : Event("order_tap2go_payment_launch") {

    /**
     * Sent as its lowercased name, so CHECKIN becomes "checkin".
     */
    enum class Source {
      CHECKIN, ERROR_POPUP
    }
  }
}
