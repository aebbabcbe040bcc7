/*
 * Supports editing an order: it turns an order into an editable draft, sends the draft to the
 * server's edit API to validate or submit it, and maps the replies into per-address validation
 * results. Both server calls share the JSON body from buildEditOrderRequest and the result mapping
 * in computeOrderValidation. A successful submit also raises the local order's version and stores
 * the order. A flag in SharedPreferences records whether the editing introduction has been shown.
 */
package ru.mibetec.model.edit_order

import android.content.SharedPreferences
import time.Clock
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import formatting.ServerDateFormatter
import app.network.helpers.ApiCreator
import app.network.error.ApiError
import ru.mibetec.base.formatter.phone.local.PhoneFormatterBase
import io.reactivex.Completable
import io.reactivex.Single
import app.order.edit.EditOrderApi
import app.order.edit.EditOrderChangesDto
import app.order.edit.EditOrderParameterWarningsDto
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.edit_order.local.EditAddressDraft
import ru.mibetec.model.edit_order.local.EditAddressValidation
import ru.mibetec.model.edit_order.local.EditOrderDraft
import ru.mibetec.model.edit_order.local.EditOrderValidation
import ru.mibetec.model.edit_order.local.OrderChangesValidation
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.shared.order_list.OrderListItemChange
import app.base.Schedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

class EditOrderProvider(
    apiBuilder: ApiCreator,
    private val orderProvider: OrderRepository,
    private val orderVersionHistoryProvider: VersionHistoryProvider,
    private val phoneNumberConverter: PhoneFormatterBase,
    private val preferences: SharedPreferences,
) : EditOrderRepository {

    /**
     * Built once per provider. The Gson builder passed to ApiCreator has serializeNulls set.
     */
    private val editOrderApi: EditOrderApi =
        apiBuilder.createApi(
            EditOrderApi::class.java,
            ApiType.NEW_2_x,
            GsonBuilder().serializeNulls(),
            "EditOrderApi",
        )

    /**
     * apply() changes the in-memory preferences at once and writes to disk in the background. The
     * action runs on whichever thread subscribes.
     */
    override fun markIntroductionDisplayed(): Completable {
        return Completable.fromAction {
            preferences.edit()
                .putBoolean(PREF_INTRODUCTION_DISPLAYED, true)
                .apply()
        }
    }

    /**
     * Keeps the order itself and makes one EditAddressDraft per address, in the same order. Later
     * steps match drafts to server data by this position.
     */
    override fun createDraft(order: Order): EditOrderDraft {
        return EditOrderDraft(
            order,
            order.addresses.map { EditAddressDraft(it) }.toMutableList(),
        )
    }

    /**
     * Reads on the io scheduler and returns false until markIntroductionDisplayed has run.
     */
    override fun observeIntroductionDisplayed(): Single<Boolean> {
        return Single.fromCallable {
            preferences.getBoolean(PREF_INTRODUCTION_DISPLAYED, false)
        }.subscribeOn(RxSchedulers.io())
    }

    /**
     * Validates the draft without saving it. Single.defer builds the request only on subscription,
     * so the draft is read as it is at that moment. The sleep blocks a networkScheduler thread,
     * not the caller.
     */
    override fun validateEditDraft(draft: EditOrderDraft): Single<EditOrderValidation> {
        return Single.defer {
            // искусственная задержка
            Thread.sleep(200L)

            editOrderApi.validateEditOrder(buildEditOrderRequest(draft))
        }.subscribeOn(Schedulers.networkScheduler)
            .map { response ->

                val responseWarnings = response.warnings!!.map { ApiErrorCode.fromCode(it) }.toSet()
                // The response's warnings and order must not be null, or the Single fails with
                // NullPointerException. Any warning set other than empty or exactly
                // INVALID_PARAMETERS makes this call throw, which also fails the Single.
                computeOrderValidation(
                    draft,
                    responseWarnings,
                    response.parameterWarnings,
                    response.order!!,
                )
            }
    }

    /**
     * Конвертировать локально введённые данные в сообщение, которые принимает API
     */
    override fun submitEdit(draft: EditOrderDraft): Single<EditOrderValidation> {

        return editOrderApi.submitEdit(buildEditOrderRequest(draft)).doOnSuccess {
            saveOrderLocally(draft.order)
        }.map {
            // On success every address entry has empty warning lists and orderChangesWarnings is
            // null.
            computeOrderValidation(draft, emptySet(), null, null)
        }.onErrorResumeNext {
            // Only an ApiException whose code set is exactly INVALID_PARAMETERS becomes a normal
            // result; a set with any extra code still fails. parameterCodes is parsed with a
            // default Gson into the same warnings DTO that validation uses.
            if (it is ApiException && it.error.codes == setOf(ApiErrorCode.INVALID_PARAMETERS)) {
                val parameterWarnings = GsonBuilder().create().fromJson(
                    it.error.parameterCodes,
                    EditOrderParameterWarningsDto::class.java
                )
                Single.just(
                    computeOrderValidation(draft, it.error.codes, parameterWarnings, null)
                )
            } else {
                // Every other throwable is passed on unchanged.
                Single.error(it)
            }
        }
    }

    /**
     * Returns one EditAddressValidation per address draft, in draft order, plus order-level
     * changes if they are given.
     */
    private fun computeOrderValidation(
        draft: EditOrderDraft,
        errorCodes: Set<ApiErrorCode>,
        validationDto: EditOrderParameterWarningsDto?,
        orderChangesDto: EditOrderChangesDto?,
    ): EditOrderValidation {


        // Only an empty set or exactly INVALID_PARAMETERS is accepted. Any other set throws a
        // bare ApiException.
        if (errorCodes.isNotEmpty() && errorCodes != setOf(ApiErrorCode.INVALID_PARAMETERS)) {
            throw ApiException(ApiError())
        } else {
            // Matches a server code to an enum name, ignoring case, so "unknown_error" gives
            // UNKNOWN_ERROR. A code with no matching name also falls back to UNKNOWN_ERROR.
            fun mapAddressError(string: String): EditAddressValidation.Error {
                return EditAddressValidation.Error.values()
                    .firstOrNull { it.name.equals(string, ignoreCase = true) }
                    ?: EditAddressValidation.Error.UNKNOWN_ERROR
            }

            // Warnings are matched by position: the draft's n-th address takes entry n of points.
            // With no DTO or no points, every list is empty.
            val addressValidations = draft.addressDrafts.mapIndexed { index, addressDraft ->
                val addressDtoValidation = validationDto?.points?.get(index)

                EditAddressValidation(
                    addressDraftId = addressDraft.id,
                    courierStartDateTimeWarnings = addressDtoValidation?.courierStartDatetimes
                        ?.map { mapAddressError(it) }
                        ?: emptyList(),
                    courierFinishDateTimeWarnings = addressDtoValidation?.courierFinishDatetimes
                        ?.map { mapAddressError(it) }
                        ?: emptyList(),
                    addressWarnings = addressDtoValidation?.addresses?.map { mapAddressError(it) }
                        ?: emptyList(),
                    contactPhoneWarnings = addressDtoValidation?.contactPhones?.map {
                        mapAddressError(
                            it
                        )
                    }
                        ?: emptyList()
                )
            }

            // orderChangesWarnings stays null unless the server's changed order is passed in, and
            // only validateEditDraft passes it.
            val orderValidation = EditOrderValidation(
                orderId = draft.order.id,
                addressValidations = addressValidations,
                orderChangesWarnings = orderChangesDto?.let { OrderChangesValidation(it) }
            )
            return orderValidation
        }
    }

    /**
     * Builds order_id plus a points array with one object per address draft, in draft order. Each
     * object has point_id when the draft has an address, plus only the fields whose changed flag
     * is set. An unchanged draft with no address sends an empty object.
     */
    private fun buildEditOrderRequest(draft: EditOrderDraft): JsonObject {

        val request = JsonObject().apply {
            addProperty("order_id", draft.order.id.toLong())
            val paramPoints = JsonArray().apply {
                draft.addressDrafts.forEach { addressDraft ->
                    val paramPoint = JsonObject().apply {
                        addressDraft.address?.let { address ->
                            addProperty("point_id", address.id.toLong())
                        }
                        // A missing start time defaults to the current clock time. endDate must be
                        // set, or a NullPointerException is thrown. Both times go through
                        // ServerDateFormatter as Joda DateTime values.
                        if (addressDraft.isTimeChanged) {
                            val courierStartDatetime = addressDraft.startDate
                                ?: Clock.now().toDate()
                            val courierFinishDatetime =
                                addressDraft.endDate!!
                            addProperty(
                                "courier_start_datetime",
                                ServerDateFormatter.format(org.joda.time.DateTime(courierStartDatetime))
                            )
                            addProperty(
                                "courier_finish_datetime",
                                ServerDateFormatter.format(org.joda.time.DateTime(courierFinishDatetime))
                            )
                        }
                        if (addressDraft.isAddressChanged) {
                            addProperty("address", addressDraft.addressName)
                        }
                        if (addressDraft.isPhoneChanged) {
                            addProperty(
                                "contact_phone",
                                phoneNumberConverter.format(addressDraft.contactPhone)
                            )
                        }
                    }
                    add(paramPoint)
                }
            }
            add("points", paramPoints)
        }
        return request
    }

    /**
     * Runs only after a successful submit. Both streams are started with subscribe() and are not
     * awaited here.
     */
    private fun saveOrderLocally(order: Order) {
        orderVersionHistoryProvider.clearHistory(order.id)
            .subscribe()

        // увеличение версии
        order.version = order.version + 1
        // The version is raised on the same Order the draft holds, so 3 becomes 4, before the
        // order is written with LOCAL origin.
        orderProvider.updateOrders(listOf(order), OrderListItemChange.Origin.LOCAL).subscribe()
    }

    companion object {
        private const val PREF_INTRODUCTION_DISPLAYED = "introduction_displayed"
    }
}
