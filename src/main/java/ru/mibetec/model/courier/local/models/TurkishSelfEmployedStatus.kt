/*
 * Four plain constants with no data, in declared ordinal order.
 */
package ru.mibetec.model.courier.local.models

enum class TurkishSelfEmployedStatus {
    UNAVAILABLE,
    AVAILABLE,
    WAITING_FOR_CONFIRMATION,
    COMPLETED
}
