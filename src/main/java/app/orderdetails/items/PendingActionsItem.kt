package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem

/** The row telling the courier that actions still wait to be sent, with a retry when they failed. */
data class PendingActionsItem(
    private val title: String,
    private val subtitle: String,
    private val isRetryVisible: Boolean
) : AdapterItem() {

    fun title(): String = title

    fun subtitle(): String = subtitle

    fun isRetryVisible(): Boolean = isRetryVisible
}
