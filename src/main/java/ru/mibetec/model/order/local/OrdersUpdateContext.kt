package ru.mibetec.model.order.local

import ru.mibetec.base.utils.toLowerCaseUs

/** What started an update of the order lists; [label] is the request reason sent to the server. */
enum class OrdersUpdateContext {
    AUTO_BY_UI, AUTO_BY_INTERVAL, MANUAL_BY_COURIER, MANUAL_FROM_MAP;

    val label: String get() = name.toLowerCaseUs()
}
