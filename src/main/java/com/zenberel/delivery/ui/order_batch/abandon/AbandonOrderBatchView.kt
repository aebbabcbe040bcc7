/*
 * Contract the presenter calls to drive the abandon screen. The loading, error and reasons methods
 * switch the reasons area between its three states, while the abandon progress pair toggles the
 * confirm button.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import ru.mibetec.base.ui.adapter.AdapterItem

interface AbandonOrderBatchView {

    fun setTitle(title: String)

    fun setAbandonButtonTitle(title: String)

    fun showInstructions(title: String, description: String)

    fun showReasonsLoading()

    fun showReasonsLoadingError(errorMessage: String, retryButtonTitle: String)

    fun showReasons(items: List<AdapterItem>)

    fun showAbandonProgress()

    fun hideAbandonProgress()

    fun showAbandonError(errorMessage: String)

    fun showAbandonComplete(message: String)

    fun showReasonError(errorMessage: String)

    fun closeScreen()
}
