/*
 * Edits the stops of one order through a mutable draft. The order is loaded synchronously when the
 * presenter is built, and the repository creates the draft from it. Each view event changes an
 * address draft (name, time, phone or removal), starts an asynchronous validation and redraws the
 * list. Validation results are matched to items by address draft id. The presenter keeps three
 * pieces of shared state: the draft, the last validation result and the in‑progress flag.
 * Submitting validates again, then compares earnings and points with the loaded order, and either
 * saves at once or shows the difference.
 */
package ru.mibetec.ui.edit_order

import io.reactivex.disposables.Disposable
import java.math.BigDecimal
import java.util.Date
import ru.mibetec.ui.edit_order.AddAddressItem
import ru.mibetec.ui.edit_order.AddressItem
import items.FooterItem
import app.log.Logger
import app.base.Schedulers
import navigation.AppRouter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isEqual
import ru.mibetec.model.edit_order.EditOrderRepository
import ru.mibetec.model.edit_order.local.EditAddressDraft
import ru.mibetec.model.edit_order.local.EditAddressValidation
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.shared.AddressSelectionMode

class EditOrderPresenter(
    private val orderProvider: OrderRepository,
    private val editOrderProvider: EditOrderRepository,
    private val orderId: String,
    private val phoneFormatUtils: PhoneFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatter: DateFormatterApi,
    private val router: AppRouter,
    private val strings: StringResources,
    private val screenFactoryContract: EditOrderScreenFactoryContract
) : BaseMoxyPresenter<EditOrderView>() {

    // region Основные поля

    private val order = orderProvider.getOrder(orderId).blockingGet()
    /**
     * Properties initialise in declaration order, so the order above is already loaded here and
     * the draft is built from it.
     */
    private val draft = editOrderProvider.createDraft(order)

    /**
     * Holds only the latest validation request, so a new request can dispose the older one. The
     * same disposable is also registered with addDisposable.
     */
    private var validationDisposable: Disposable? = null
    /**
     * Null until the first validation succeeds. A failed validation leaves the previous value in
     * place, so its errors keep showing.
     */
    private var validationResult: EditOrderValidation? = null
    /**
     * True from the start of validateDraft until either of its callbacks runs. Every AddressItem
     * receives it as validationInProgress.
     */
    private var validating = false

    // endregion

    // region Основная логика

    /** Форматировать дату и время. */
    private fun formatInterval(time: Pair<Date?, Date?>): String {
        // Either end may be null, for example when the draft has no address and no custom time;
        // formatting that case is left to dateFormatter.
        return dateFormatter.formatDateInterval(DateFormatter.IntervalFormat.FULL, time.first, time.second)
    }

    /** Расчитать время выполнения этапа. */
    private fun getAddressInterval(addressDraft: EditAddressDraft): Pair<Date?, Date?> {
        // A custom time takes the draft's own dates. Otherwise the courier times come from the
        // address, and a null address gives (null, null).
        val address = addressDraft.address
        return if (addressDraft.isCustomTime) {
            addressDraft.startDate to addressDraft.endDate
        } else {
            address?.courierStartDateTime?.toDate() to address?.courierFinishDateTime?.toDate()
        }
    }

    /** Проверить валидность драфта. */
    private fun isDraftValid(): Boolean {
        // Enabling submit depends only on the draft's own flag, never on validationResult.
        return draft.isValid
    }

    /**
     * Builds one AddressItem per address draft, in draft order, then an optional add item, then
     * the footer. Example: three stops with adding allowed give AddressItem with index 1, 2 and 3,
     * then AddAddressItem, then FooterItem, five items in all.
     */
    private fun rebuildItemsList() {
        val items = mutableListOf<AdapterItem>()
        draft.addressDrafts.forEachIndexed { index, addressDraft ->
            val address = addressDraft.address
            // Items with no matching validation entry get an empty error list.
            val validation = validationResult?.addressValidations?.find { it.addressDraftId == addressDraft.id }
            // The name and phone prefer the draft's edited values, then the address values, then
            // "". A stop is deleteable only when its address allows deletion (a null address
            // counts as allowed) and the draft has more than two stops, so with exactly two stops
            // none can be deleted.
            items += AddressItem(
                id = addressDraft.id,
                index = index + 1,
                addressName = addressDraft.addressName ?: address?.name ?: "",
                formattedTime = formatInterval(getAddressInterval(addressDraft)),
                contactPhone = addressDraft.contactPhone ?: address?.phone?.raw ?: "",
                changed = addressDraft.isAddressChanged || addressDraft.isTimeChanged,
                nameChanged = addressDraft.isNameChanged,
                phoneChanged = addressDraft.isPhoneChanged,
                addressChanged = addressDraft.isAddressChanged,
                phoneEditable = addressDraft.isContactEditable && address?.phone !is PhoneNumber.Masked,
                deleteable = (address?.isDeleteAllowed ?: true) && draft.addressDrafts.size > 2,
                errors = validation?.run {
                    // The set merges the four warning lists without duplicates. For example,
                    // REQUIRED reported for both the address and the phone appears once. The set's
                    // iteration order decides the order of the messages.
                    hashSetOf<EditAddressValidation.Error>().apply {
                        addAll(addressWarnings)
                        addAll(contactPhoneWarnings)
                        addAll(courierStartDateTimeWarnings)
                        addAll(courierFinishDateTimeWarnings)
                    }.toList().map {
                        // The when is exhaustive over the error enum, so a new constant must get a
                        // string here before this compiles.
                        when (it) {
                            EditAddressValidation.Error.ADDRESS_NOT_FOUND -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorAddressNotFound
                            )
                            EditAddressValidation.Error.INVALID_REGION -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorInvalidRegion
                            )
                            EditAddressValidation.Error.REQUIRED -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorRequired
                            )
                            EditAddressValidation.Error.MIN_DATE -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorMinDate
                            )
                            EditAddressValidation.Error.START_AFTER_END -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorStartAfterEnd
                            )
                            EditAddressValidation.Error.EARLIER_THAN_PREVIOUS_POINT -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorEarlierThanPreviousPoint
                            )
                            EditAddressValidation.Error.INVALID_PHONE -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorInvalidPhone
                            )
                            EditAddressValidation.Error.UNKNOWN_ERROR -> strings.getString(
                                GstComplianceAcknowledgementStatusField.errorUnknown
                            )
                        }
                    }
                } ?: emptyList(),
                validationInProgress = validating
            )
        }
        // The add‑stop item depends on the loaded order, not on the draft.
        if (order.isAddPointAllowed) {
            items += AddAddressItem()
        }
        // The footer item is added after the stops, so it is always the last item in the list.
        items += FooterItem()
        // The whole list is replaced on every rebuild.
        viewState.showItems(items)
    }

    /**
     * Disposing the previous request keeps a late result for an older draft state from overwriting
     * a newer one. Both callbacks clear the flag and rebuild the list.
     */
    private fun validateDraft() {
        validating = true
        validationDisposable?.dispose()
        validationDisposable = editOrderProvider.validateEditDraft(draft)
            .subscribeOn(Schedulers.ioScheduler)
            .observeOn(Schedulers.mainScheduler)
            .subscribe({
                validationResult = it
                validating = false
                rebuildItemsList()
            }, {
                Logger.errorWithStackTrace("Edit order draft validation error", it)
                validating = false
                rebuildItemsList()
            }).also {
                // Also ties the request to the presenter's lifetime.
                addDisposable(it)
            }
    }

    // endregion

    // region Действия с драфтом

    /** Действие по пересоставлению драфта. */
    fun reloadDraft() {
        // The list is rebuilt right after the validation starts, so items already show
        // validationInProgress as true.
        draft.reset()
        validateDraft()
        rebuildItemsList()
        viewState.setSubmitEnabled(isDraftValid())
    }

    /** Применить новый адрес, выбранный на экране выбора адреса. */
    fun applyAddressSelection(addressDraft: EditAddressDraft, address: String) {
        val addressModel = addressDraft.address
        // Вернулы старое значение
        if (addressModel?.name == address) {
            addressDraft.isAddressChanged = false
            addressDraft.addressName = null
        } else {
            addressDraft.isAddressChanged = true
            addressDraft.addressName = address
        }

        validateDraft()
        rebuildItemsList()
        viewState.setSubmitEnabled(isDraftValid())
    }

    // endregion

    // region Обработчики событий View

    /** При валидном драфте показать сообщение, иначе закрыть экран. */
    fun submitDraft() {
        if (draft.isValid) {
            viewState.showOrderSaved()
        } else {
            router.finishFlow()
        }
    }

    /** Событие нажатия на кнопку смены адреса (этапа) внутри формы редактирования заказа. */
    fun onChangeAddressClicked(addressDraftId: String) {
        // The id must belong to a current address draft, or the !! throws.
        val addressDraft = draft.addressDrafts.find { it.id == addressDraftId }!!
        // Prefills the search with the edited name first, then the original name.
        val currentAddress = addressDraft.addressName ?: addressDraft.address?.name ?: ""
        // The callback ignores its second argument and applies the chosen text to the address
        // draft captured here.
        val screen = screenFactoryContract.createAddressSelectionScreen(
            title = strings.getString(GstComplianceAcknowledgementStatusField.addressSelectionTitle),
            emptyQueryHint = strings.getString(GstComplianceAcknowledgementStatusField.addressSelectionHint),
            initialSelectionMode = AddressSelectionMode.TEXT_SEARCH,
            initialAddress = currentAddress
        ) { selectedAddress, _ ->
            applyAddressSelection(addressDraft, selectedAddress)
        }
        router.forward(screen)
    }

    /** Событие нажатия на кнопку смены времени этапа внутри формы редактирования заказа. */
    fun onChangeTimeClicked(addressDraftId: String) {
        val addressDraft = draft.addressDrafts.find { it.id == addressDraftId }!!
        val interval = getAddressInterval(addressDraft)
        // The picker starts from the current effective interval. Its result is looked up again by
        // id in applyIntervalChange.
        val screen = screenFactoryContract.createDateTimePickerScreen(interval.first, interval.second) { date, intervalEnd ->
            applyIntervalChange(addressDraftId, date, intervalEnd)
        }
        router.forward(screen)
    }

    /** Событие изменения номера телефона контактного лица внутри формы редактирования заказа. */
    fun onContactPhoneChanged(addressDraftId: String, newContactPhone: String) {
        val addressDraft = draft.addressDrafts.find { it.id == addressDraftId }!!
        val address = addressDraft.address
        // The original phone, or "" when the address has none, is the baseline for isPhoneChanged.
        // Typing the original number back clears the flag.
        val oldContactPhone = address?.phone?.raw ?: ""
        // Repeating the same value does nothing.
        if (addressDraft.contactPhone != newContactPhone) {
            addressDraft.isPhoneChanged = oldContactPhone != newContactPhone
            addressDraft.contactPhone = newContactPhone

            // Any pending validation is cancelled on each change. A new one starts only for a
            // number the formatter accepts, and the list is not rebuilt here.
            validationDisposable?.dispose()
            if (phoneFormatUtils.isValidNumber(newContactPhone)) {
                // Валидируем драфт только если номер телефона валидный
                validateDraft()
            }
        }
    }

    /** Событие выбора времени в диалоге выбора времени внутри формы редактирования заказа. */
    fun applyIntervalChange(addressDraftId: String, startDate: Date?, finishDate: Date?) {
        val addressDraft = draft.addressDrafts.find { it.id == addressDraftId }!!
        val address = addressDraft.address
        val oldStart = address?.courierStartDateTime?.toDate()
        val oldFinish = address?.courierFinishDateTime?.toDate()
        // Dates are compared with equals against the address times. A match clears the stored
        // dates and the changed flag.
        if (startDate == oldStart && finishDate == oldFinish) {
            addressDraft.isTimeChanged = false
            addressDraft.startDate = null
            addressDraft.endDate = null
        } else {
            addressDraft.isTimeChanged = true
            addressDraft.startDate = startDate
            addressDraft.endDate = finishDate
        }

        validateDraft()
        rebuildItemsList()
        viewState.setSubmitEnabled(isDraftValid())
    }

    /** Передать идентификатор этапа во View. */
    fun onAddressDetailsClicked(addressDraftId: String) {
        // The raw id is passed to the view as the message text.
        viewState.showMessage(addressDraftId)
    }

    /** Удалить этап из драфта. */
    fun removeAddressDraft(addressDraftId: String) {
        // Removal is followed by the same revalidate, rebuild and submit‑state steps as the other
        // edits.
        draft.removeAddress(addressDraftId)
        validateDraft()
        rebuildItemsList()
        viewState.setSubmitEnabled(isDraftValid())
    }

    /** Событие нажатия на кнопку закрытия формы редактирования заказа. */
    fun onCloseClicked() {
        router.finishFlow()
    }

    /** Обработчик диалога сохранения изменений. */
    fun onDiscardClicked() {
        router.finishFlow()
    }

    /** Сохранить изменения заказа. */
    fun onPaymentChangesConfirmed() {
        // The progress indicator appears on subscribe and is hidden in doFinally on both outcomes.
        // On failure the view gets the ApiException codes, or UNKNOWN_ERROR for any other
        // throwable.
        addDisposable(
            editOrderProvider.submitEdit(draft)
                .subscribeOn(Schedulers.ioScheduler)
                .observeOn(Schedulers.mainScheduler)
                .doOnSubscribe {
                    viewState.showSubmitProgress()
                }
                .doFinally {
                    viewState.hideSubmitProgress()
                }
                .subscribe({
                    viewState.hideKeyboard()
                }, {
                    Logger.errorWithStackTrace("Failed to save order draft", it)
                    viewState.showApiErrors((it as? ApiException)?.error?.codes
                        ?: setOf(ApiErrorCode.UNKNOWN_ERROR))
                })
        )
    }

    /** Событие нажатия на "Сохранить изменения" в форме редактирования заказа. */
    fun onSubmitChangesClicked() {
        // This call validates the current draft directly, so it is not cancelled by validateDraft.
        // It also refreshes validationResult and the list before deciding anything.
        addDisposable(
            editOrderProvider.validateEditDraft(draft)
                .subscribeOn(Schedulers.ioScheduler)
                .observeOn(Schedulers.mainScheduler)
                .doOnSubscribe {
                    viewState.showSubmitProgress()
                }
                .doFinally {
                    viewState.hideSubmitProgress()
                }
                .subscribe({ validation ->
                    validationResult = validation
                    validating = false
                    rebuildItemsList()

                    if (!validation.isValid) {
                        viewState.showApiErrors(setOf(ApiErrorCode.UNKNOWN_ERROR))
                    } else {
                        // Missing totals on the order count as zero.
                        val oldEarnings = order.totalCost ?: BigDecimal.ZERO
                        val oldPoints = order.pointsToBalance?.value ?: BigDecimal.ZERO
                        // A valid result must carry orderChangesWarnings, or the !! throws.
                        val price = validation.orderChangesWarnings!!.earnings
                        val pointsToBalance = validation.orderChangesWarnings!!.points
                        // Example: old earnings 1000 and new 1000, with 0 and 0 points, save
                        // immediately. Earnings of 1000 changing to 1200 with zero points show the
                        // shorter earnings message. Any nonzero old or new points select the
                        // longer message with four amounts.
                        if (oldEarnings.isEqual(price) && oldPoints.isEqual(pointsToBalance)) {
                            onPaymentChangesConfirmed()
                        } else {
                            val errorInfo = if (oldPoints.isEqual(BigDecimal.ZERO) && pointsToBalance.isEqual(BigDecimal.ZERO)) {
                                strings.format(
                                    GstComplianceAcknowledgementStatusField.earningsChangedMessage,
                                    currencyFormatUtils.format(oldEarnings),
                                    currencyFormatUtils.format(price)
                                )
                            } else {
                                strings.format(
                                    GstComplianceAcknowledgementStatusField.earningsAndPointsChangedMessage,
                                    currencyFormatUtils.format(oldEarnings),
                                    currencyFormatUtils.format(price),
                                    currencyFormatUtils.format(oldPoints),
                                    currencyFormatUtils.format(pointsToBalance)
                                )
                            }
                            // Saving is not started on this path; only the message is shown.
                            viewState.showError(errorInfo)
                        }
                    }
                }, {
                    Logger.errorWithStackTrace("Failed to check order draft", it)
                    viewState.showApiErrors((it as? ApiException)?.error?.codes
                        ?: setOf(ApiErrorCode.UNKNOWN_ERROR))
                })
        )
    }

    // endregion

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The title uses the order name when there is one, otherwise the order id.
        val customImportId = order.orderName ?: orderId
        viewState.showTitle(strings.format(GstComplianceAcknowledgementStatusField.screenTitle, customImportId))

        // No validation runs on the first attach. validationResult is still null here, so the
        // items show no errors.
        rebuildItemsList()
        viewState.setSubmitEnabled(isDraftValid())
    }
}
