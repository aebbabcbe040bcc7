/*
 * Values for order analytics events: the kind of order, where it was opened from, and how a
 * refresh started.
 */
package ru.mibetec.model.analytics.events

object OrderEvents {

    enum class OrderType {
        AVAILABLE, ACTIVE, COMPLETED
    }

    enum class Source {
        LIST, MAP, BATCH, DEEP_LINK, LATENESS, NOTIFICATION, POPUP, ROUTE, TRANSACTIONS, UNDEFINED
    }

    enum class RefreshType {
        AUTOMATIC, MANUAL
    }
}
