package orderitems

import ru.mibetec.model.order.local.Order

/** Whether the order's notes changed since its previous version. */
class NotesFactory(val isHighlighted: Boolean) {

    object Creator {
        /** With no previous version nothing is highlighted. */
        fun create(order: Order, previous: Order?): NotesFactory = NotesFactory(
            previous != null &&
                (order.privateNote != previous.privateNote || order.mibetecNote != previous.mibetecNote)
        )
    }
}
