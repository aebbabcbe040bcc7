/*
 * Two list modes; Serializable lets them travel inside a Bundle.
 */
package ru.mibetec.model.order_list

import java.io.Serializable

enum class OrderListItemsMode : Serializable {
    MIXED, ONLY_BATCHES
}
