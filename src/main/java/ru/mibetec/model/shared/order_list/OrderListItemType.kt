package ru.mibetec.model.shared.order_list

/** What an order list row holds: a single order or a batch of orders. */
enum class OrderListItemType {
    ORDER,
    BATCH
}
