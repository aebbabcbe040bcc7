package com.zenberel.delivery.ui.order_bottom_button

import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.order.local.Order

/**
 * What a bottom button does when tapped; ActionButton.icon and ButtonSpec.type hold it.
 */
sealed class ActionIcon {
    object Done : ActionIcon()
    object Label : ActionIcon()
    object Reject : ActionIcon()
    object Finish : ActionIcon()
    object Depart : ActionIcon()
    object Arrive : ActionIcon()
    object Contract : ActionIcon()
    object Custom : ActionIcon()
    object Delegated : ActionIcon()
    object External : ActionIcon()
    object Resend : ActionIcon()
    object Accept : ActionIcon()
    object OpenMenu : ActionIcon()
    object ActivateTapToGo : ActionIcon()
    object InstallTapToGo : ActionIcon()
    object ReceiptAmount : ActionIcon()
    object ReceiptCod : ActionIcon()
    class AcceptChanges(val order: Order) : ActionIcon()
    class CardCheckIn(val name: CardCheckInEvents.Name, val url: String) : ActionIcon()
}
