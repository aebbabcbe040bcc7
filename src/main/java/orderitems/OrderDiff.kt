package orderitems

import ru.mibetec.model.order.local.Order

/** Which general details of an active order changed since its previous version. */
class OrderDiff(order: Order, previous: Order) {

    /** Changes are highlighted only while the order is being delivered. */
    val isActive: Boolean = order.type == Order.Type.ACTIVE

    val isCargoDescriptionHighlighted: Boolean = order.matter != previous.matter

    val isMatterNoteHighlighted: Boolean = order.matterNote != previous.matterNote

    val isNoteHighlighted: Boolean = order.note != previous.note || order.instructions != previous.instructions

    val isRequiresCarHighlighted: Boolean = order.isCarRequared != previous.isCarRequared

    val isRequiresLiftingHighlighted: Boolean = order.isLiftingRequared != previous.isLiftingRequared

    val isCargoWeightHighlighted: Boolean = order.totalWeightLabel != previous.totalWeightLabel
}
