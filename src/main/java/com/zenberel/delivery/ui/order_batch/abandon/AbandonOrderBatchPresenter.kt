/*
 * Drives the abandon screen: it loads the batch and its abandon reasons, tracks the chosen reason
 * and sends the abandon request. The batch, the reason list and the selection are cached in
 * fields, so a view attached again later is redrawn from them instead of reloading. Loads and the
 * abandon call deliver results on the main scheduler before touching the view. A failure of either
 * load ends in the reasons error state, whose retry reloads whatever is still missing. A
 * successful abandon shows a dialog, and its dismissal closes the screen through closeScreen.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import app.base.Schedulers
import com.delivery.korea.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.OrderBatch
import orderbatch.dalvedor.ui.AbandonReasonViewItem

class AbandonOrderBatchPresenter(
    private val orderBatchId: Long,
    private val orderBatchProvider: OrderBatchRepository,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: StringResources
) : BasePresenter<AbandonOrderBatchView>() {

    /**
     * Both stay null until their load succeeds, and null means they are loaded on attach or retry.
     */
    private var orderBatch: OrderBatch? = null
    private var reasons: List<AbandonOrderBatchReason>? = null

    /**
     * Holds an element of reasons, so the equality check in renderReasons matches it.
     */
    private var selectedReason: AbandonOrderBatchReason? = null

    override fun onViewAttached(view: AbandonOrderBatchView) {

        view.showInstructions(
            title = strings.getString(R.string.order_batch_details_abandon_instructions_title),
            description = strings.getString(
                R.string.order_batch_details_abandon_instructions_description
            )
        )

        // On first attach both fields are null, so both loads start; on a later attach after
        // success, both render from cache and no request is sent.
        orderBatch?.let { renderOrderBatch(it) } ?: loadOrderBatch()

        reasons?.let { renderReasons() } ?: loadReasons()
    }

    private fun loadOrderBatch() {
        addDisposable(
            orderBatchProvider.loadBatchDetails(orderBatchId)
                .observeOn(Schedulers.mainScheduler)
                .subscribe(
                    {
                        this.orderBatch = it
                        renderOrderBatch(it)
                    },
                    {
                        // The batch load reuses the reasons error state, so its retry button also
                        // reruns this load through retryLoadReasons.
                        view?.showReasonsLoadingError(
                            strings.getString(
                                R.string.order_batch_details_abandon_reasons_loading_error
                            ),
                            strings.getString(R.string.retry)
                        )
                    }
                )
        )
    }

    private fun loadReasons() {
        addDisposable(
            orderBatchProvider.loadBatchTasks(orderBatchId)
                .observeOn(Schedulers.mainScheduler)
                .doOnSubscribe { view?.showReasonsLoading() }
                .subscribe(
                    {
                        reasons = it
                        renderReasons()
                    },
                    {
                        view!!.showReasonsLoadingError(
                            strings.getString(
                                R.string.order_batch_details_abandon_reasons_loading_error
                            ),
                            strings.getString(R.string.retry)
                        )
                    }
                )
        )
    }

    private fun renderOrderBatch(orderBatch: OrderBatch) {
        val view = view!!

        view.setTitle(
            strings.formatTemplate(
                R.string.order_batch_details_abandon_button,
                mapOf(
                    "orders_count" to strings.getPlural(
                        orderBatch.orders.count(),
                        R.string.orders_1,
                        R.string.orders_2_4,
                        R.string.orders_5_0
                    )
                )
            )
        )

        // Example: if the fee formats as 5.00, the button reads the template text followed by "
        // (-5.00)"; a fee that is null or fails isPositive adds nothing.
        val abandonButtonTitle = buildString {
            append(
                strings.formatTemplate(
                    R.string.order_batch_details_abandon_button,
                    mapOf(
                        "orders_count" to strings.getPlural(
                            orderBatch.orders.count(),
                            R.string.orders_1,
                            R.string.orders_2_4,
                            R.string.orders_5_0
                        )
                    )
                )
            )

            val abandonFee = orderBatch.abandonFee
            if (abandonFee != null && abandonFee.isPositive()) {
                append(" (-${currencyFormatUtils.format(abandonFee)})")
            }
        }

        view.setAbandonButtonTitle(abandonButtonTitle)
    }

    private fun renderReasons() {
        val view = view!!

        // Rebuilds the whole list each time, marking only the item equal to selectedReason; this
        // needs reasons loaded and a view attached.
        val reasons = reasons!!.map {
            AbandonReasonViewItem(
                reason = it,
                isSelected = it == selectedReason
            )
        }

        view.showReasons(reasons)
    }

    fun selectReason(reasonId: Long) {
        // The id must belong to a loaded reason; an unknown id or an unloaded list throws.
        selectedReason = reasons!!.firstOrNull { it.id == reasonId }!!
        renderReasons()
    }

    fun onAbandonReasonConfirmed() {
        // With nothing selected, an error dialog shows and no request is sent.
        val reason = selectedReason ?: kotlin.run {
            view!!.showReasonError(
                strings.getString(
                    R.string.order_batch_details_abandon_reasons_nothing_selected_error
                )
            )
            return
        }

        addDisposable(
            orderBatchProvider.abandonBatch(orderBatchId, reason.id)
                .observeOn(Schedulers.mainScheduler)
                .doOnSubscribe { view!!.showAbandonProgress() }
                .doFinally { view!!.hideAbandonProgress() }
                .subscribe(
                    {
                        // Dismissing this dialog calls closeScreen below.
                        view!!.showAbandonComplete(
                            strings.getString(R.string.order_batch_details_abandon_success)
                        )
                    },
                    {
                        view!!.showAbandonError(
                            strings.getString(
                                R.string.order_batch_details_abandon_fail_generic
                            )
                        )
                    }
                )
        )
    }

    fun closeScreen() {
        view!!.closeScreen()
    }

    fun retryLoadReasons() {
        // The error state can come from either load, so the batch is reloaded only if it never
        // arrived, while the reasons are always reloaded.
        if (orderBatch == null) loadOrderBatch()
        loadReasons()
    }
}
