package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Groups the analytics definitions for card check-in. Name maps each instruction tap to its event
 * alias. Launched is a repeatable event that reports the order id and a Source value under the
 * parameter keys order_id and source.
 */
object CardCheckInEvents {

  /**
   * Event names of the card check-in instruction taps, reported through OrderPointStateEvent.
   */
  enum class Name(val alias: String) {
    PAYMENT_ACTION("order_tap2go_payment_action"),
    ACTIVATION_ACTION("order_tap2go_activation_action"),
    PAYMENT_DETAILS("order_tap2go_payment_details"),
    PAYMENT_LAST_STEP("order_tap2go_payment_last_step"),
    PAYMENT_INSTRUCTIONS("order_tap2go_payment_instructions")
  }

  class Launched(
    @EventParam("order_id") val oid: String,
    @EventParam("source") val source: Source
  ) : Event("order_tap2go_payment_launch") {

    enum class Source {
      CHECKIN, ERROR_POPUP
    }
  }
}
