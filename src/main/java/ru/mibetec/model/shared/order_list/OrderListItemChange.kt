package ru.mibetec.model.shared.order_list

/**
 * A wrapper for an order item that has been changed.
 */
class OrderListItemChange(

    /**
     * Order item that has been changed.
     */
    val item: OrderListItem,

    /**
     * Origin of the change.
     */
    val changedBy: Origin
) {

    /**
     * The origin of an order item change.
     */
    enum class Origin {

        /**
         * The change was made locally.
         */
        LOCAL,

        /**
         * After details update.
         */
        DETAILS_UPDATE,

        /**
         * After batch update.
         */
        BATCH_UPDATE,

        /**
         * The change was made in the available list.
         */
        AVAILABLE_LIST_UPDATE,

        /**
         * The change was made in the active list.
         */
        ACTIVE_LIST_UPDATE,

        /**
         * The change was made in the completed list.
         */
        COMPLETED_LIST_UPDATE
    }

    /**
     * Two changes are equal only when both the item and the origin match, so the same item changed
     * from a different origin counts as a different change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderListItemChange) return false

        if (item != other.item) return false
        if (changedBy != other.changedBy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Uses the same two fields as equals, so equal changes hash alike; keep both methods in
        // step when adding fields.
        result = 31 * result + changedBy.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderListItemChange(item=$item, changedBy=$changedBy)"
    }
}
