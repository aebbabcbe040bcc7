package com.zenberel.delivery.ui.orders.available.booking

import chat.ChatService
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Each command but openChat replaces an earlier call of the same method and is replayed when a view
 * reattaches.
 */
@AddToEndSingle
interface SingleTapBookingView : MvpView {

    fun setTitle(title: String)

    fun setAcceptButtonText(text: String)

    fun showMessage(message: String)

    fun showVariants(variants: List<String>)

    /**
     * Runs once and is not replayed, so a reattached view does not open the chat again.
     */
    @OneExecution
    fun openChat(chat: ChatService, initialMessage: String)

    fun showLoading()
}
