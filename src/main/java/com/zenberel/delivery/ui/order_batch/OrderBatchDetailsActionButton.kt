/*
 * Describes the single action button on the order batch details screen: its texts, colour style
 * and the action it triggers.
 */
package com.zenberel.delivery.ui.order_batch

data class OrderBatchDetailsActionButton(
    val title: CharSequence,
    val description: CharSequence?,
    val style: Style,
    val action: Action,
) {

    enum class Style {
        PRIMARY, DANGER
    }

    enum class Action {
        ACCEPT, ABANDON
    }
}
