/*
 * Holds the multi-selection state of order list items and publishes each change. The mode property
 * is the single source of that state. Its observable delegate pushes every assignment into a
 * BehaviorProcessor, so modeObservable subscribers first get the latest mode and then each new
 * assignment. toggleItem adds or removes one item, and reading selectedItems returns the items
 * while also clearing them.
 */
package com.zenberel.delivery.ui.orders

import io.reactivex.processors.BehaviorProcessor
import kotlin.properties.Delegates
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.shared.order_list.OrderListItem

class OrderSelectionProvider(private val appClientConfig: AppConfig) {

    sealed class Mode {

        data class Selection(
            val items: List<OrderListItem>
        ) : Mode()

        object Empty : Mode()

        val isSelection: Boolean get() = this is Selection

        /**
         * Items match on both uniqueId and orderListType, so the same id in two list types counts
         * as two different items.
         */
        fun containsItem(item: OrderListItem): Boolean =
            when (this) {
                is Selection -> items.any { it.uniqueId == item.uniqueId && it.orderListType == item.orderListType }
                Empty -> false
            }
    }

    /**
     * The callback fires on every assignment, even an equal one. The initial Empty does not fire,
     * so modeProcessor starts from createDefault(mode).
     */
    private var mode: Mode by Delegates.observable<Mode>(Mode.Empty) { _, _, newValue ->
        modeProcessor.onNext(newValue)
    }

    private val modeProcessor: BehaviorProcessor<Mode> = BehaviorProcessor.createDefault(mode)

    val currentMode get() = mode

    val modeObservable
        get() = modeProcessor.hide()

    val selectedItems: List<OrderListItem>
        get() = itemsOf(mode)

    // Reading the selected items also resets the selection.
    private fun itemsOf(lastKnownMode: Mode): List<OrderListItem> {

        mode = Mode.Empty
        return when (lastKnownMode) {
            is Mode.Selection -> lastKnownMode.items
            Mode.Empty -> emptyList()
        }
    }

    private fun updateSelection(item: OrderListItem, lastKnownMode: Mode): Boolean {
        // With archiving disabled, the selection never changes and toggleItem returns false.
        val newMode = if (appClientConfig.isArchiveEnabled) {
            when (lastKnownMode) {
                Mode.Empty -> Mode.Selection(listOf(item))
                is Mode.Selection -> {
                    // This works as a toggle: a selection of [A, B] plus B gives [A], and [A, B]
                    // plus C gives [A, B, C].
                    val newItems = if (lastKnownMode.containsItem(item)) {
                        lastKnownMode.items.filter { it.uniqueId != item.uniqueId || it.orderListType != item.orderListType }
                    } else {
                        lastKnownMode.items + listOf(item)
                    }
                    lastKnownMode.copy(items = newItems)
                }
            }
        } else {
            this.mode
        }

        // Removing the last item collapses the mode to Empty, so a Selection never holds an empty
        // list.
        mode = when (newMode) {
            is Mode.Selection -> if (newMode.items.isEmpty()) Mode.Empty else newMode
            Mode.Empty -> Mode.Empty
        }

        // Data-class equality compares the item lists, so true means the selection actually
        // changed.
        return lastKnownMode != mode
    }

    fun clearSelection() {
        mode = Mode.Empty
    }

    fun toggleItem(item: OrderListItem): Boolean {
        return updateSelection(item, mode)
    }
}
