/*
 * States of an order point, as analytics events report them.
 */
package ru.mibetec.model.analytics.events

enum class OrderPointState {
    NONE, NOT_STARTED, DEPARTURED, ARRIVED
}
