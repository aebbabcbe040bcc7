/*
 * Loads the available booking times, shows them as formatted time strings and turns the chosen one
 * into an initial chat message. The title and button text are set once on first attach. Each
 * attach starts a fetch unless times are already held; success stores the times and shows them,
 * and failure logs and shows a network error. A selection index refers to the stored list, whose
 * order matches the strings shown.
 */
package com.zenberel.delivery.ui.orders.available.booking

import com.delivery.korea.R
import app.log.Logger
import chat.ChatService
import org.joda.time.DateTime
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource

class SingleTapBookingPresenter(
    private val formatter: DateFormatterApi,
    private val chat: ChatService,
    private val strings: StringResources,
    private val singleTapBookingProvider: SingleTapBookingSource
) : BaseMoxyPresenter<SingleTapBookingView>() {

    /**
     * An empty list means nothing has been loaded yet or the server returned no times, so in both
     * cases the next attach fetches again.
     */
    private var variants = emptyList<DateTime>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setTitle(strings.getString(R.string.single_tap_booking_title))
        viewState.setAcceptButtonText(strings.getString(R.string.single_tap_booking_accept_btn))
    }

    override fun onViewAttached(view: SingleTapBookingView) {
        fetchAvailableVariants()
    }

    private fun fetchAvailableVariants() {
        if (variants.isNotEmpty()) {
            return
        }

        viewState.showLoading()

        // Results arrive on the main thread, and the subscription is tied to the presenter
        // lifecycle.
        singleTapBookingProvider.fetchAvailableVariants()
            .observeOnMain()
            .subscribe(::onFetchSuccess, ::onFetchFailure)
            .addToLifecycle()
    }

    private fun onFetchFailure(e: Throwable) {
        Logger.errorTaggedWithStackTrace(
            "SingleTapBookingPresenter",
            "failed to load nice route times",
            e
        )
        viewState.showMessage(strings.getString(R.string.generic_network_error))
    }

    private fun onFetchSuccess(fetchedVariants: List<DateTime>) {
        variants = fetchedVariants

        if (variants.isEmpty()) {
            viewState.showMessage(
                strings.getString(R.string.single_tap_booking_failure_empty_variants_received)
            )
        } else {
            val formatted =
                variants.map { formatter.formatDateTime(DateFormatter.Format.TIME, it) }

            viewState.showVariants(formatted)
        }
    }

    fun onVariantSelected(item: Int) {
        if (item >= variants.size) {
            throw RuntimeException("something went wrong. item#$item was selected for $variants")
        }

        // For example, if the chosen time formats as 14:30, every {until} in the template becomes
        // 14:30.
        val message = strings.getString(R.string.single_tap_booking_message_template)
            .replace(
                "{until}",
                formatter.formatDateTime(
                    DateFormatter.Format.TIME,
                    variants[item]
                )
            )

        viewState.openChat(chat, message)
    }
}
