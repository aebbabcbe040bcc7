package ru.mibetec.model.order_list.storage

import ru.mibetec.model.shared.order_list.OrderListItemType

/**
 * sortOrder is a position only within the list that listType names, so each list is ordered
 * separately.
 */
data class OrderListItemRecord(
    /** Идентификатор элемента */
    val id: Long,
    /** Тип элемента списка */
    val itemType: OrderListItemType,
    /** Тип списка, к которому отностится элемнет */
    val listType: ListType,
    /** Позиция в сосответствующем списке */
    val sortOrder: Int
) {
    /**
     * Тип списка элементов
     */
    enum class ListType {
        /** Список доступных элементов */
        AVAILABLE_ITEMS,
        /** Список активных элементов */
        ACTIVE_ITEMS
    }
}
