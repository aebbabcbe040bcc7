/*
 * Adapter item for the paging row; its state carries the message text and whether a loading
 * indicator is shown, and equality and hashing go through that state alone.
 */
package com.zenberel.delivery.ui.orders.list.paging

import ru.mibetec.base.ui.adapter.AdapterItem

class PagingViewItem(val state: State) : AdapterItem() {
    sealed class State(
        val message: CharSequence,
        val isLoadingIndicatorVisible: Boolean,
    ) {
        class Loading(message: CharSequence) : State(message, true)
        class Message(message: CharSequence) : State(message, false)
        class Error(message: CharSequence) : State(message, false)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PagingViewItem) return false

        // State subclasses are plain classes without their own equals, so two items match only
        // when they hold the same State instance.
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "PagingViewItem(state=$state)"
    }
}
