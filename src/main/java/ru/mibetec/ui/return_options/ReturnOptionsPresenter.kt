/*
 * Drives the return-options screen that reports a failed delivery for one order and address. The
 * allowed fields of the checkin issue decide whether the return address-and-time section and the
 * collection-amount section are shown. The user's address, interval and amount are kept in
 * presenter fields. Address and time are edited on screens built by ReturnOptionsScreenFactory,
 * whose callbacks write back into those fields, and the amount arrives through onAmountChanged.
 * onSubmitClicked packs only the allowed values and sends them through
 * FailDeliveryService.failDelivery. Success finishes the flow, and failure is mapped from its
 * CheckinStatus to a dialog or to per-field error texts on the view.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import checkin.CheckinIssue
import checkin.CheckinStatus
import checkin.ReturnAddress
import com.delivery.korea.R
import navigation.AppRouter
import org.joda.time.DateTime
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.fail_delivery.local.FailDeliveryException
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField
import ru.mibetec.model.shared.AddressSelectionMode
import app.base.Schedulers
import java.math.BigDecimal
import java.util.Date

class ReturnOptionsPresenter(
        private val orderId: String,
        private val addressId: String,
        private val checkinIssue: CheckinIssue,
        private val courierLocation: Location?,
        private val failedDeliveryProvider: FailDeliveryService,
        private val dateFormatter: DateFormatterApi,
        private val currencyFormatUtils: CurrencyFormatUtils,
        private val router: AppRouter,
        private val strings: StringResources,
        private val screenFactoryContract: ReturnOptionsScreenFactory
) : BaseMoxyPresenter<ReturnOptionsView>() {
    /**
     * Address text picked on the address-selection screen; it stays null until that callback runs
     * and is sent as it is, null included.
     */
    private var address: String? = null
    /**
     * Start and end bounds are only ever set together by onTimeChanged and are null before the
     * first selection.
     */
    private var startTime: DateTime? = null
    private var endTime: DateTime? = null
    /**
     * Amount last reported by the view through onAmountChanged; it may be null and is sent
     * unchanged when the issue allows an amount.
     */
    private var amount: BigDecimal? = null

    /**
     * Maps each code through mapper and joins the non-blank texts with ", ", dropping codes that
     * map to null or blank text. The generic unknown text is added only when the list was
     * non-empty and every code was dropped. For example, [REQUIRED, MIN_VALUE] with only REQUIRED
     * mapped yields just the required text, [EARLIER_THAN_PREVIOUS_POINT] with a mapper that knows
     * only REQUIRED yields the generic text, and an empty list yields an empty string.
     */
    private fun formatErrors(
            errors: List<ApiParameterErrorCode>,
            mapper: (ApiParameterErrorCode) -> CharSequence?
    ): CharSequence {
        val formattedErrors = mutableListOf<CharSequence>()
        var hasErrors = false
        errors.forEach {
            val errorText = mapper(it)
            if (!errorText.isNullOrBlank()) {
                formattedErrors.add(errorText)
            } else {
                hasErrors = true
            }
        }

        // Errors without a known text still get a generic message.
        if (hasErrors && formattedErrors.isEmpty()) {
            formattedErrors.add(strings.getString(R.string.return_options_error_unknown))
        }
        return formattedErrors.joinToString(", ")
    }

    /**
     * True when at least one of the return address, start or finish time is allowed; the same
     * check gates the section on screen and whether a ReturnAddress is sent.
     */
    private fun hasReturnDetails(): Boolean {
        checkinIssue.allowedFields.apply {
            return contains(ReturnAddressAllowedField.RETURN_ADDRESS)
                    || contains(ReturnAddressAllowedField.RETURN_START_DATETIME)
                    || contains(ReturnAddressAllowedField.RETURN_FINISH_DATETIME)
        }
    }

    /**
     * True only when the issue allows a collection amount; it gates both the amount section and
     * the amount sent on submit.
     */
    private fun hasCollectionAmount(): Boolean {
        checkinIssue.allowedFields.apply {
            return contains(ReturnAddressAllowedField.COLLECTION_AMOUNT)
        }
    }

    /**
     * Sets the section titles and pushes the current field values. It passes null to showNote,
     * showPrice and showHint, so each visible section starts with its error slot empty.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showToast(strings.getString(R.string.return_options_title))

        if (hasReturnDetails()) {
            viewState.showAddressAndTimeSection()
            viewState.showPickupAddress(strings.getString(R.string.return_options_address_title))
            viewState.showDate(strings.getString(R.string.return_options_time_title))
            viewState.showWarning(strings.getString(R.string.return_options_address_warning))

            // Fields are still null on first attach, so the address shows as an empty string and
            // the interval formatter receives null bounds.
            showAddress()
            viewState.showNote(null)
            showTimeInterval()
            viewState.showPrice(null)

        } else {
            viewState.hideAddressAndTimeSection()
        }

        if (hasCollectionAmount()) {
            viewState.showTakingSection()
            viewState.showDeadline(strings.getString(R.string.return_options_collection_title))
            viewState.showTime(strings.getString(R.string.return_options_collection_subtitle))

            viewState.setCurrencyFormatter(currencyFormatUtils)
            showAmount()
            viewState.showHint(null)
        } else {
            viewState.hideTakingSection()
        }
        viewState.showDescription(strings.getString(R.string.return_options_title))
    }

    /**
     * Callback from the address-selection screen: it stores the picked text and redraws it, so the
     * next submit sends the new address.
     */
    private fun onAddressChanged(newAddress: String, coordinates: Coordinates?) {
        address = newAddress
        showAddress()
        // Reset inline error note when user address changes.
        viewState.showNote(null)
    }

    private fun showAddress() {
        viewState.showDeliveryAddress(address.orEmpty())
    }

    private fun showAmount() {
        // A null amount becomes an empty string; otherwise currencyFormatUtils formats it, and the
        // result is passed to showErrorMessage.
        viewState.showErrorMessage(amount?.let { currencyFormatUtils.format(it) }.orEmpty())
    }

    private fun showTimeInterval() {
        // The interval text uses the FULL format of the two stored bounds, either of which may be
        // null, and is passed to showRecipient.
        viewState.showRecipient(
                dateFormatter.formatDateTimeInterval(
                        DateFormatter.IntervalFormat.FULL,
                        startTime,
                        endTime
                )
        )
    }

    private fun submitDeliveryReturn(
            issue: CheckinIssue,
            returnAddress: ReturnAddress?,
            collectionAmount: BigDecimal?
    ) {
        // observeOn moves results to the main scheduler, so every viewState call below runs there.
        // Input is locked on subscribe and unlocked in doFinally, which runs after success, error
        // or disposal. The transformer's callbacks disable the submit button while showing
        // progress and re-enable it when hiding progress.
        failedDeliveryProvider.failDelivery(
                orderId,
                addressId,
                issue,
                courierLocation,
                returnAddress,
                collectionAmount
        )
                .observeOn(Schedulers.mainScheduler)
                .doOnSubscribe { viewState.lockInput() }
                .doFinally { viewState.unlockInput() }
                .compose(DelayedProgressCompletableTransformer(
                        showProgress = {
                            viewState.disableSubmitButton()
                            viewState.showSubmitProgress()
                        },
                        hideProgress = {
                            viewState.enableSubmitButton()
                            viewState.hideSubmitProgress()
                        }
                ))
                .subscribe(
                        { router.finishFlow() },
                        {
                            // Any error that is not a FailDeliveryException falls back to Idle and
                            // therefore gets the unknown-error dialog.
                            val checkinStatus: CheckinStatus =
                                    (it as? FailDeliveryException)?.error ?: CheckinStatus.Idle
                            val title = strings.getString(R.string.return_options_error_title)
                            // Idle, Ready and Loading each open the same dialog with their own
                            // message, and InvalidFields spreads its errors across the form. Any
                            // other status shows nothing.
                            if (checkinStatus == CheckinStatus.Idle) {
                                viewState.showReturnOptionDialog(
                                        status = checkinStatus,
                                        title = title,
                                        message = strings.getString(R.string.return_options_error_unknown)
                                )
                            } else if (checkinStatus == CheckinStatus.Ready) {
                                viewState.showReturnOptionDialog(
                                        status = checkinStatus,
                                        title = title,
                                        message = strings.getString(R.string.return_options_error_ready)
                                )
                            } else if (checkinStatus == CheckinStatus.Loading) {
                                viewState.showReturnOptionDialog(
                                        status = checkinStatus,
                                        title = title,
                                        message = strings.getString(R.string.return_options_error_loading)
                                )
                            } else if (checkinStatus is CheckinStatus.InvalidFields) {
                                // Address errors go to showNote; an absent or empty list leaves
                                // the current note as it is.
                                checkinStatus.invalidFields[ReturnAddressAllowedField.RETURN_ADDRESS]
                                        ?.takeIf { errors -> errors.isNotEmpty() }
                                        ?.let { returnAddressErrors ->
                                            viewState.showNote(
                                                    formatErrors(returnAddressErrors) { error ->
                                                        when (error) {
                                                            ApiParameterErrorCode.REQUIRED -> strings.getString(R.string.return_options_error_required)
                                                            // The three address-lookup codes share one not-found
                                                            // text, and the four zone codes below share one
                                                            // out-of-zone text. Unlisted codes map to null and
                                                            // reach formatErrors' generic text only if nothing
                                                            // else matched.
                                                            ApiParameterErrorCode.ADDRESS_NOT_FOUND,
                                                            ApiParameterErrorCode.INVALID_REGION,
                                                            ApiParameterErrorCode.BUILDING_NUMBER_NOT_FOUND -> strings.getString(R.string.return_options_error_address_not_found)
                                                            ApiParameterErrorCode.POINT_NOT_IN_LOCAL_ZONE,
                                                            ApiParameterErrorCode.POINT_IS_FAR_AWAY_FROM_BASE_POINT,
                                                            ApiParameterErrorCode.POINT_NOT_IN_SAME_LOCAL_ZONE,
                                                            ApiParameterErrorCode.COORDINATES_OUT_OF_BOUNDS -> strings.getString(R.string.return_options_error_address_out_of_zone)
                                                            else -> null
                                                        }
                                                    }
                                            )
                                        }

                                // Start and finish errors are merged into one list for showPrice.
                                // For example, start [REQUIRED] with finish absent gives
                                // [REQUIRED], while REQUIRED on both bounds puts the required text
                                // in the joined result twice.
                                listOf(checkinStatus.invalidFields[ReturnAddressAllowedField.RETURN_START_DATETIME],
                                        checkinStatus.invalidFields[ReturnAddressAllowedField.RETURN_FINISH_DATETIME])
                                        .filterNotNull().flatten()
                                        .takeIf { errors -> errors.isNotEmpty() }
                                        ?.let { timeErrors ->
                                            viewState.showPrice(
                                                    formatErrors(timeErrors) { error ->
                                                        when (error) {
                                                            ApiParameterErrorCode.REQUIRED -> strings.getString(R.string.return_options_error_required)
                                                            ApiParameterErrorCode.EARLIER_THAN_PREVIOUS_POINT -> strings.getString(R.string.return_options_error_time_before_previous_point)
                                                            ApiParameterErrorCode.CANNOT_BE_PAST -> strings.getString(R.string.return_options_error_time_in_past)
                                                            ApiParameterErrorCode.GEO_ROUTE_MIN_DATE -> strings.getString(R.string.return_options_error_time_too_early)
                                                            else -> null
                                                        }
                                                    }
                                            )
                                        }

                                // Amount errors go to showHint, which onAmountChanged clears on
                                // the next edit.
                                checkinStatus.invalidFields[ReturnAddressAllowedField.COLLECTION_AMOUNT]
                                        ?.takeIf { errors -> errors.isNotEmpty() }
                                        ?.let { collectionAmountErrors ->
                                            viewState.showHint(
                                                    formatErrors(collectionAmountErrors) { error ->
                                                        when (error) {
                                                            ApiParameterErrorCode.REQUIRED -> strings.getString(R.string.return_options_error_required)
                                                            ApiParameterErrorCode.MIN_VALUE -> strings.getString(R.string.return_options_error_amount_too_small)
                                                            ApiParameterErrorCode.MAX_VALUE -> strings.getString(R.string.return_options_error_amount_too_large)
                                                            else -> null
                                                        }
                                                    }
                                            )
                                        }
                            }
                        }
                )
                .disposeBeforeDestroy()
    }

    /**
     * Leaves the screen without sending anything.
     */
    fun onBackClicked() {
        router.exit()
    }

    /**
     * Opens address selection in TEXT_SEARCH mode, prefilled with the current address or an empty
     * string; the callback routes the result into onAddressChanged.
     */
    fun onChangeAddressClicked() {
        val screen = screenFactoryContract.createAddressSelectionScreen(
                title = strings.getString(R.string.return_options_address_selection_title),
                hint = strings.getString(R.string.return_options_address_selection_hint),
                mode = AddressSelectionMode.TEXT_SEARCH,
                currentAddress = address.orEmpty()
        ) { address, coordinates ->
            onAddressChanged(address, coordinates)
        }
        router.forward(screen)
    }

    /**
     * Opens time selection with the stored bounds converted to Date, or null when unset; the
     * callback routes the result into onTimeChanged.
     */
    fun onChangeTimeClicked() {
        val screen = screenFactoryContract.createTimeSelectionScreen(
                this.startTime?.toDate(),
                this.endTime?.toDate()
        ) { start, end ->
            onTimeChanged(start, end)
        }
        router.forward(screen)
    }

    /**
     * Only stores the value for the next submit; the shown amount is not redrawn here.
     */
    fun onAmountChanged(amount: BigDecimal?) {
        this.amount = amount
        // Reset inline error note when amount changes.
        viewState.showHint(null)
    }

    /**
     * Finishes the flow for Ready or Loading; every other status, including Idle and
     * InvalidFields, is ignored.
     */
    fun onCheckinStatusChanged(error: CheckinStatus) {
        if (error == CheckinStatus.Ready || error == CheckinStatus.Loading) {
            router.finishFlow()
        }
    }

    /**
     * Each part is sent only when allowed. For example, an issue allowing only COLLECTION_AMOUNT
     * sends returnAddress null together with the stored amount, which may itself be null.
     */
    fun onSubmitClicked() {
        submitDeliveryReturn(
                issue = checkinIssue,
                returnAddress =
                if (hasReturnDetails())
                    ReturnAddress(
                            address = address,
                            startTime = startTime,
                            endTime = endTime
                    ) else null,
                collectionAmount = if (hasCollectionAmount()) amount else null
        )
    }

    /**
     * Replaces both bounds together, redraws the interval and clears the time error slot passed to
     * showPrice.
     */
    fun onTimeChanged(start: Date?, end: Date) {
        startTime = DateTime(start)
        endTime = DateTime(end)
        showTimeInterval()
        viewState.showPrice(null)
    }
}
