/*
 * Drives a screen for one order batch: it loads the batch and keeps it refreshed, turns it into
 * adapter rows, and shows an accept or abandon button based on the batch status. Screen content
 * comes from subscribeToData, which combines the batch update stream with the version-history
 * stream. Each emission caches the resource state, selection and batch in fields, then re-renders
 * through renderBatchState, refreshDetails and updateActionButton. Loads are started separately by
 * performInitialUpdate, the one-second timer and the refresh button; their success values are
 * ignored here and only their errors are turned into messages. onViewAttached starts these after
 * the base attach, and onViewDetached clears the cached fields.
 */
package com.zenberel.delivery.ui.order_batch

import orderbatch.address.AddressViewItem
import addresslist.AddressPointViewItem
import batchinfo.BatchInfoViewItem
import clipboard.ClipboardSink
import com.delivery.korea.R
import com.zenberel.delivery.ui.order_batch.items.space.SpaceViewItem
import orders.batch.DetailsItemViewItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.network_resource.ageSince
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.BatchDetailsOpenedEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.AddressPoint
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.local.OrderBatchLoadingError
import ru.mibetec.model.order_batch.local.OrderBatchLoadingException
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsProvider
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItemType
import sectionheader.SectionHeaderViewItem
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import time.Clock
import timezone.TimeZoneProvider
import versionhistory.OrderVersionHistory as Selection
import java.util.concurrent.TimeUnit

class OrderBatchDetailsPresenter(
    private val orderBatchId: Long,
    private val orderBatchListRefreshId: RefreshId?,
    private val orderBatchProvider: OrderBatchRepository,
    private val orderListItemsProvider: OrderListItemsProvider,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val appConfigProvider: AppConfigRepository,
    private val clipboardProvider: ClipboardSink,
    private val timeZoneProvider: TimeZoneProvider,
    private val dateFormatter: DateFormatterApi,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: StringResources,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val clock: Clock
) : BasePresenter<OrderBatchDetailsView>() {

    /**
     * Last resource state from the update stream. The periodic timer reads its age to decide
     * whether to reload. It is null until the first emission and again after detach, and while it
     * is null the timer does nothing.
     */
    private var networkResource: NetworkResource.ResourceState? = null
    /**
     * Latest non-null batch from the update stream. The handlers that dereference it with !! need
     * at least one emission carrying a batch before they are called.
     */
    private var batch: OrderBatch? = null
    /**
     * Latest version-history selection. refreshDetails uses it to flag the addresses of an active
     * batch whose order has changes.
     */
    private var selection: Selection? = null
    /**
     * Makes logAvailableOrderBatchView report at most once per presenter instance. Unlike the
     * other cached state, it is not reset on detach.
     */
    private var availableViewLogged: Boolean = false
    private var isAccepting = false
    /**
     * Built once at construction from the batch id. It is used both as the screen title and as the
     * text copied to the clipboard.
     */
    private val orderBatchIdShort =
        strings.getFormattedString(
            R.string.order_batch_id_format_short, orderBatchId
        )

    /**
     * Reports to the list repository that this batch was viewed, tagged with the refresh id of the
     * list it came from, which may be null. The flag is set before subscribing, so a failed report
     * is only logged and never retried. The subscription goes to ignore rather than
     * disposeAfterDetach, so it is not tied to the view lifecycle.
     */
    private fun logAvailableOrderBatchView(batch: OrderBatch) {
        // Mark item as shown
        if (!availableViewLogged) {
            availableViewLogged = true
            orderListItemsProvider.logItemView(
                batch.id,
                OrderListItemType.BATCH,
                orderBatchListRefreshId
            ).subscribe({
                Logger.debug("Tracked order batch details open, $orderBatchId $orderBatchListRefreshId")
            }, { e ->
                Logger.errorWithStackTrace(
                    "Failed to track order batch details open, $orderBatchId $orderBatchListRefreshId",
                    e
                )
            }).ignore()
        }
    }

    /**
     * First load after attach. If loadBatch fails with anything other than NotFound, it falls back
     * to loadBatchDetails. If that also fails, the original loadBatch error is reported instead of
     * the fallback's error. A NotFound error skips the fallback entirely.
     */
    private fun performInitialUpdate() {
        orderBatchProvider
            .loadBatch(orderBatchId)
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { updateError: Throwable ->
                if (updateError is OrderBatchLoadingException && updateError.error is OrderBatchLoadingError.NotFound) {
                    Single.error<OrderBatch>(updateError)
                } else {
                    orderBatchProvider
                        .loadBatchDetails(orderBatchId)
                        .onErrorResumeNext { _: Throwable -> Single.error<OrderBatch>(updateError) }
                }
            }.subscribe({
                // Noop
            }, { error ->
                val displayError = mapLoadingError(error)
                // Maps each error kind to a critical message. For example, a plain IOException
                // that is not an OrderBatchLoadingException becomes Failure and shows the
                // unknown-error text. The when has no else branch, so any new error kind needs its
                // own case here.
                val errorMessage = when (displayError) {
                    is OrderBatchLoadingError.NotFound ->
                        strings.getString(R.string.order_batch_details_warning_not_found)
                    is OrderBatchLoadingError.Dismissed ->
                        strings.getString(R.string.order_batch_details_warning_no_internet_critical)
                    is OrderBatchLoadingError.Failure ->
                        strings.getString(R.string.order_batch_details_warning_unknown_error_critical)
                }
                view!!.showInfoMessage(errorMessage)
            }).disposeAfterDetach()
    }

    /**
     * Rebuilds the list first and then the button. While isAccepting is true, the button update is
     * skipped and a progress dialog is shown instead.
     */
    private fun renderBatchState(batch: OrderBatch) {
        refreshDetails(batch)

        if (isAccepting) {
            view!!.showProgressDialog()
            return
        }

        updateActionButton(batch)
    }

    private fun updateActionButton(batch: OrderBatch) {
        // AVAILABLE gets a primary accept button. ACTIVE gets a danger abandon button only when
        // isAbandonAvailable is set, and hides content otherwise. Every other status hides
        // content.
        when (batch.status) {
            OrderBatch.Status.AVAILABLE -> {
                // Show accept button
                val acceptText = strings.formatTemplate(
                    R.string.order_batch_details_accept_button,
                    mapOf(
                        "orders_count" to strings.getPlural(
                            batch.orders.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0
                        )
                    )
                )

                view!!.showActionButton(
                    OrderBatchDetailsActionButton(
                        acceptText,
                        strings.getString(R.string.order_batch_details_accept_description),
                        OrderBatchDetailsActionButton.Style.PRIMARY,
                        OrderBatchDetailsActionButton.Action.ACCEPT
                    )
                )
            }

            OrderBatch.Status.ACTIVE -> {
                if (batch.isAbandonAvailable) {
                    // Show abandon button
                    val abandonText = buildString {
                        append(
                            strings.formatTemplate(
                                R.string.order_batch_details_abandon_button,
                                mapOf(
                                    "orders_count" to strings.getPlural(
                                        batch.orders.size, R.string.orders_1, R.string.orders_2_4, R.string.orders_5_0
                                    )
                                )
                            )
                        )

                        // The fee suffix is added only when a fee exists and is non-zero; a null
                        // fee and a zero fee both leave the label plain. For example, a fee of 150
                        // appends " (-" plus the formatted amount plus ")".
                        if (batch.abandonFee?.isNotZero() == true) {
                            append(" (-${currencyFormatUtils.format(batch.abandonFee!!)})")
                        }
                    }

                    view!!.showActionButton(
                        OrderBatchDetailsActionButton(
                            abandonText,
                            null,
                            OrderBatchDetailsActionButton.Style.DANGER,
                            OrderBatchDetailsActionButton.Action.ABANDON
                        )
                    )
                } else {
                    // Hide actions
                    view!!.hideContent()
                }
            }
            else -> {
                view!!.hideContent()
            }
        }
    }

    /**
     * Rebuilds the whole adapter list on every render: the summary, one row per full detail, a
     * 12-unit gap and a 1-unit divider, then the address points and their addresses. Available,
     * completed and canceled batches list points in batch order, followed by a 16-unit gap. Any
     * other batch status gets no address rows at all.
     */
    private fun refreshDetails(batch: OrderBatch) {
        val itemList = mutableListOf<AdapterItem>()

        // Header views
        // Batch summary
        itemList += BatchInfoViewItem(batch, currencyFormatUtils, strings)
        // Details
        itemList += batch.fullDetails.map { DetailsItemViewItem(it, apiTemplateFormatter) }

        itemList += SpaceViewItem(12, SpaceViewItem.Style.BLANK_SPACE)
        itemList += SpaceViewItem(1, SpaceViewItem.Style.HORIZONTAL_DIVIDER)

        // Appends one point row, then one row per resolvable address of that point. batchIndex is
        // the point's position in the full batch list, so numbering stays stable inside the status
        // sections. indexOf matches by equals and returns the first match.
        val addAddressPointItems =  { addressPoints: List<AddressPoint> ->

            addressPoints.forEach { addressPoint ->
                val batchIndex = batch.addressPoints.indexOf(addressPoint)
                // Make address point view item
                itemList += AddressPointViewItem(batchIndex, addressPoint)

                // Find all addresses in order batch for point
                val pairs = addressPoint.addressIds.mapNotNull { addressId ->
                    val order = batch.orders.firstOrNull { order -> order.addresses.any { it.id == addressId } }
                    // Each address id resolves to the first order that holds an address with that
                    // id. Ids with no match are dropped, so a point can end up with no address
                    // rows.
                    val address = order?.addresses?.firstOrNull { it.id == addressId }
                    if (order != null && address != null) order to address else null
                }

                pairs.forEach { (order, address) ->
                    // Make address view item
                    val scheduledTime = addressPoint.time.withZone(timeZoneProvider.currentDateTimeZone)
                    // The point time is converted to the provider's current zone at render time.
                    // The highlight flag is true only for an active batch whose selection reports
                    // changes for this order; a null selection means no highlight.
                    itemList += AddressViewItem(
                        addressPoint,
                        address,
                        order,
                        scheduledTime,
                        dateFormatter,
                        currencyFormatUtils,
                        batch.status == OrderBatch.Status.ACTIVE && selection?.changesFor(order) != null,
                        strings
                    )
                }
            }
        }

        when (batch.status) {
            OrderBatch.Status.AVAILABLE, OrderBatch.Status.COMPLETED, OrderBatch.Status.CANCELED -> {
                addAddressPointItems(batch.addressPoints)
                itemList += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
            }
            // An active batch is grouped into completed, active and planned sections, in that
            // order. Empty sections are omitted, and each shown section ends with a 16-unit gap.
            // Points with any other status do not appear.
            OrderBatch.Status.ACTIVE -> {
                // Order list grouped by address point status
                val completed = batch.addressPoints.filter {
                    it.status == AddressPoint.Status.COMPLETED
                }
                if (completed.isNotEmpty()) {
                    itemList += SectionHeaderViewItem(strings.getString(R.string.order_batch_details_completed_section))
                    addAddressPointItems(completed)
                    itemList += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
                }

                // Order list grouped by address point status
                val active = batch.addressPoints.filter {
                    it.status == AddressPoint.Status.ACTIVE
                }
                if (active.isNotEmpty()) {
                    itemList += SectionHeaderViewItem(strings.getString(R.string.order_batch_details_active_section))
                    addAddressPointItems(active)
                    itemList += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
                }

                // Order list grouped by address point status
                val planned = batch.addressPoints.filter {
                    it.status == AddressPoint.Status.PLANNED
                }
                if (planned.isNotEmpty()) {
                    itemList += SectionHeaderViewItem(strings.getString(R.string.order_batch_details_planned_section))
                    addAddressPointItems(planned)
                    itemList += SpaceViewItem(16, SpaceViewItem.Style.BLANK_SPACE)
                }
            }
            else -> Unit
        }

        // toList passes the view a separate list instance, not the mutable builder.
        view!!.showItems(itemList.toList())
    }

    /**
     * Ticks every second on the main thread. A tick reloads only when a resource state exists, its
     * age is known and that age is longer than the configured interval. For example, with a
     * 30-second interval and an update 31 seconds old, a load starts; at 29 seconds nothing
     * happens. Only NotFound errors are surfaced; other errors are silent.
     */
    private fun schedulePeriodicUpdate() {
        Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val updatedAt = networkResource ?: return@subscribe
                    val age = updatedAt.ageSince(clock.now()) ?: return@subscribe
                    if (!age.isLongerThan(appConfigProvider.clientConfig.orderBatchDetailsUpdateInterval)) {
                        return@subscribe
                    }
                    orderBatchProvider
                        .loadBatch(orderBatchId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Unused
                        }, { error ->
                            val displayError = mapLoadingError(error)
                            if (displayError is OrderBatchLoadingError.NotFound) {
                                view!!.showInfoMessage(
                                    strings.getString(R.string.order_batch_details_warning_not_found)
                                )
                            }
                        })
                        .disposeAfterDetach()
                }.disposeAfterDetach()
    }

    /**
     * combineLatest emits only after both streams have emitted at least once, then again on every
     * change of either. A snapshot with a null batch still updates the state and selection, but
     * keeps the previous batch and the current screen.
     */
    private fun subscribeToData() {
        Observable.combineLatest(
            orderBatchProvider.observeBatchUpdates(orderBatchId),
            orderVersionHistoryProvider.observeHistory(),
            { resource: NetworkResource.Snapshot<OrderBatch?>, selection: Selection ->
                Triple(resource.stateValue, resource.data, selection)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (resourceState, batch, selection) ->
                when (resourceState.isUpdating) {
                    true -> view!!.hideLoading()
                    false -> view!!.showEmptyState()
                }
                networkResource = resourceState
                this.selection = selection

                batch?.let {
                    if (this.batch == null) {
                        view!!.showRetry()
                    }
                    this.batch = batch
                    // Only AVAILABLE batches are logged as viewed, and only the first time because
                    // of availableViewLogged.
                    if (batch.status == OrderBatch.Status.AVAILABLE) {
                        logAvailableOrderBatchView(batch)
                    }
                    renderBatchState(batch)
                    if (batch.status == OrderBatch.Status.ACTIVE) {
                        view?.showCancelled()
                    } else {
                        view?.showAccepted()
                    }
                }
            }.disposeAfterDetach()
    }

    /**
     * Unwraps the repository's typed error. Any other throwable is wrapped as Failure, so callers
     * always receive one of the known kinds.
     */
    private fun mapLoadingError(error: Throwable): OrderBatchLoadingError {
        return (error as? OrderBatchLoadingException)?.error ?: OrderBatchLoadingError.Failure(error)
    }

    fun openBatchDetails() {
        view!!.openOrder(orderBatchId)
    }

    /**
     * Needs a batch already received, otherwise batch!! throws. The progress dialog is shown on
     * subscribe, and hideActions runs once the call ends either way. Success shows a dialog; any
     * failure shows the same generic toast.
     */
    fun onAcceptConfirmed() {
        val currentBatch = batch!!

        orderBatchProvider
            .acceptOrderBatch(currentBatch.id)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                view!!.showProgressDialog()
            }
            .doFinally {
                view!!.hideActions()
            }
            .subscribe({
                view!!.showDialog(
                    strings.getString(R.string.order_batch_details_accept_success_title),
                    strings.getString(R.string.order_batch_details_accept_success_message)
                )
            }, {
                view!!.showToast(strings.getString(R.string.order_batch_details_accept_fail_generic))
            }).disposeAfterDetach()
    }

    /**
     * ACCEPT asks for confirmation using fixed texts. ABANDON builds a warning that names the
     * formatted fee when it is non-zero and uses a no-fee text otherwise. Any other action is
     * ignored.
     */
    fun onActionButtonClicked(actionButton: OrderBatchDetailsActionButton) {
        when (actionButton.action) {
            OrderBatchDetailsActionButton.Action.ACCEPT -> {
                view!!.showBatchInfo(
                    strings.getString(R.string.order_batch_details_accept_warning_title),
                    strings.getString(R.string.order_batch_details_accept_warning_message),
                    strings.getString(R.string.order_batch_details_accept_warning_confirm),
                    strings.getString(R.string.order_batch_details_accept_warning_cancel)
                )
            }

            OrderBatchDetailsActionButton.Action.ABANDON -> {
                val currentBatch = batch!!
                val abandonFee = currentBatch.abandonFee

                // Uses the same null-and-zero fee test as the button label, so the label and the
                // warning agree on whether a fee applies.
                val abandonWarningMessage = if (abandonFee != null && abandonFee.isNotZero()) {
                    strings.formatTemplate(
                        R.string.order_batch_details_abandon_warning_message_with_fee,
                        mapOf("abandon_fee" to currencyFormatUtils.format(abandonFee))
                    )
                } else {
                    strings.getString(R.string.order_batch_details_abandon_warning_message_without_fee)
                }

                view!!.showOrderInfo(
                    strings.getString(R.string.order_batch_details_abandon_warning_title),
                    abandonWarningMessage,
                    strings.getString(R.string.order_batch_details_abandon_warning_confirm),
                    strings.getString(R.string.order_batch_details_abandon_warning_cancel)
                )
            }

            else -> Unit
        }
    }

    /**
     * Does nothing for available batches. Otherwise it opens the first order that holds the
     * address. order!! throws when no batch has been received or no order holds that address.
     */
    fun onAddressClicked(addressId: String) {
        if (batch?.status == OrderBatch.Status.AVAILABLE) {
            return
        }

        val order = batch?.orders?.firstOrNull { order -> order.addresses.any { it.id == addressId } }
        view!!.showOrder(order!!)
    }

    fun onHelpClicked() {
        view!!.showHelp()
    }

    /**
     * Manual reload. Unlike the initial load, it has no fallback, and most errors are
     * non-critical: NotFound shows the info message, while Dismissed and Failure show toasts.
     */
    fun onRefreshButtonClicked() {
        orderBatchProvider
            .loadBatch(orderBatchId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Noop
            }, { error ->
                val displayError = mapLoadingError(error)
                if (displayError is OrderBatchLoadingError.NotFound) {
                    view!!.showInfoMessage(
                        strings.getString(R.string.order_batch_details_warning_not_found)
                    )
                } else if (displayError is OrderBatchLoadingError.Dismissed) {
                    view!!.showToast(
                        strings.getString(R.string.order_batch_details_warning_no_internet_non_critical)
                    )
                } else if (displayError is OrderBatchLoadingError.Failure) {
                    view!!.showToast(
                        strings.getString(R.string.order_batch_details_warning_unknown_error_non_critical)
                    )
                }
            }).disposeAfterDetach()
    }

    /**
     * Copies the same short id that is shown as the title.
     */
    fun onCopyIdClicked() {
        clipboardProvider.copy(
            orderBatchIdShort
        )
        view!!.showErrorMessage(strings.getString(R.string.copied_to_clipboard))
    }

    /**
     * Logs an analytics event on every attach. The data subscription starts before the first load
     * and the timer, so the update stream is already observed when any load begins.
     */
    override fun onViewAttached(view: OrderBatchDetailsView) {
        super.onViewAttached(view)

        Analytics.logEvent(BatchDetailsOpenedEvent(orderBatchId))
        subscribeToData()
        performInitialUpdate()
        schedulePeriodicUpdate()
        view.showTitle(orderBatchIdShort)
    }

    /**
     * Clears the cached state before the base detach. With networkResource null, any timer tick
     * that still arrives returns early. With batch null, the handlers that need a batch cannot run
     * until a new emission arrives. availableViewLogged and isAccepting keep their values.
     */
    override fun onViewDetached() {
        view?.showAccepted()

        networkResource = null
        batch = null
        selection = null

        super.onViewDetached()
    }
}
