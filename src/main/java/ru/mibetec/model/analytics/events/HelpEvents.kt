/*
 * Sources from which help analytics events can be reported.
 */
package ru.mibetec.model.analytics.events

object HelpEvents {

    enum class Source {
        ORDERS, ORDER_DETAILS, WAITING_PAGE, AUTHORIZATION, TIME_SLOTS, PROFILE, ROUTE
    }
}
