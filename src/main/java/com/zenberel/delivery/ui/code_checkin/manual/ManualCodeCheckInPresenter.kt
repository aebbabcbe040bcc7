/*
 * Drives the manual check-in screen, where the courier types a code that was sent by SMS for the
 * delivery address. On first attach it fills in the texts and asks for an SMS right away if the
 * provider reports that sending is allowed. While a view is attached, a 100 ms ticker redraws the
 * resend area from the provider's next-allowed time. The flags codeSent and submitting block
 * repeat requests and decide the button states, and the typed code is held in code until submit.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.location.Location
import com.delivery.korea.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnMain
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import time.Clock

/**
 * The order and address are looked up once, during construction, from orderId and addressId;
 * courierLocation and paidWaitingMinutes are passed on unchanged to the check-in call and may be
 * null.
 */
class ManualCodeCheckInPresenter(
    private val clock: Clock,
    private val orderId: String,
    private val addressId: String,
    private val courierLocation: Location?,
    private val paidWaitingMinutes: Int?,
    private val checkInProvider: CheckInProvider,
    private val strings: StringResources,
    private val dateFormatter: DateFormatterApi,
    private val phoneFormatUtils: PhoneFormatter,
    orderProviderContract: OrderRepository
) : BaseMoxyPresenter<ManualCodeCheckInView>() {

    /**
     * Set in doOnSubscribe and cleared in doFinally of the check-in call, so a second press while
     * the call runs does nothing.
     */
    private var submitting: Boolean = false

    // True while a code request is in flight
    private var codeSent: Boolean = false

    /**
     * Holds the latest input pushed through setCode; submit refuses it when blank, and an
     * INVALID_PARAMETERS reply resets it to empty.
     */
    private var code: String = ""

    /**
     * blockingGet makes construction wait until the order has loaded.
     */
    private val order: Order = orderProviderContract.getOrder(orderId).blockingGet()
    /**
     * The order must contain an address with addressId, or the non-null assertion throws while the
     * presenter is being built.
     */
    private val address: Address = order.addresses.firstOrNull { it.id == addressId }!!
    private val phone = address.phone

    fun setCode(code: String) {
        this.code = code
    }

    override fun onFirstViewAttach() {
        viewState.setTitle(strings.getString(R.string.manual_code_check_in_title))

        val phoneDirect = phone
        // Only a Direct phone number is formatted into the description; any other value gets the
        // text without a phone.
        if (phoneDirect is PhoneNumber.Direct) {
            val formattedPhone = phoneFormatUtils.formatPhoneNumber(phoneDirect)!!
            viewState.setDescription(
                strings.getFormattedString(
                    R.string.manual_code_check_in_description_with_phone,
                    mapOf("phone_number" to formattedPhone)
                )
            )
        } else {
            viewState.setDescription(
                strings.getString(R.string.manual_code_check_in_description_without_phone)
            )
        }

        viewState.setCodeInput(code)
        viewState.setSubmitButtonText(strings.getString(R.string.manual_code_check_in_submit))
        updateSubmitState()
        viewState.setResendButtonText(strings.getString(R.string.manual_code_check_in_resend_button))
        updateResendState()

        // A null time means no wait applies, so the first attach sends an SMS at once; if the time
        // is, say, 30 seconds ahead, nothing is sent and the countdown shows the wait instead.
        val smsAvailableAt = checkInProvider.getSmsAvailableAt(addressId)
        val now = clock.now()

        if (smsAvailableAt == null || smsAvailableAt.isBefore(now)) {
            onSendCodePressed()
        }
    }

    /**
     * Disposed before each detach, so every attach starts a fresh ticker that keeps the countdown
     * text current about ten times a second.
     */
    override fun onViewAttached(view: ManualCodeCheckInView) {
        // Update resend timer value
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOnMain()
            .subscribe { updateResendState() }
            .disposeBeforeDetach()
    }

    /**
     * Ignored while a send is in flight.
     */
    fun onSendCodePressed() {
        if (codeSent) {
            return
        }

        // setCodeSent redraws the resend area as the request starts and again when it ends,
        // without waiting for the next tick. On failure, the first code of an ApiException chooses
        // the message; any other error counts as UNKNOWN_ERROR.
        checkInProvider.dispatchSmsCode(orderId, addressId)
            .observeOnMainCompletable()
            .doOnSubscribe { setCodeSent(true) }
            .doFinally { setCodeSent(false) }
            .subscribe({ }, { error ->
                val code =
                    (error as? ApiException)?.error?.codes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                val message = when (code) {
                    ApiErrorCode.TOO_MANY_SEND_CHECKIN_CODE -> strings.getString(R.string.manual_code_check_in_too_many_send_checkin_code)
                    ApiErrorCode.NETWORK_ERROR -> strings.getString(R.string.generic_no_internet)
                    else -> strings.getString(R.string.manual_code_check_in_cannot_send_code)
                }

                viewState.showError(message)
            })
            .disposeBeforeDestroy()
    }

    /**
     * Does nothing while a submit is running or when the code is empty or only whitespace.
     */
    fun onSubmitPressed() {
        if (submitting) {
            return
        }

        if (code.isBlank()) {
            return
        }

        // Sent with withQr = false and the courier's location and paid wait exactly as the
        // fragment supplied them.
        checkInProvider.checkInWithCode(
            orderId = orderId,
            address = address,
            code = code,
            withQr = false,
            location = courierLocation,
            paidWaitMinutes = paidWaitingMinutes
        )
            .observeOnMainCompletable()
            .doOnSubscribe {
                submitting = true
                updateSubmitState()
            }
            .doFinally {
                submitting = false
                updateSubmitState()
            }
            .subscribe({ viewState.hideLoading() }, { error ->
                val errorCode =
                    (error as? ApiException)?.error?.codes?.firstOrNull() ?: ApiErrorCode.UNKNOWN_ERROR
                val message = when (errorCode) {
                    ApiErrorCode.INVALID_PARAMETERS -> strings.getString(R.string.manual_code_check_in_invalid_code)
                    ApiErrorCode.NETWORK_ERROR -> strings.getString(R.string.generic_no_internet)
                    else -> strings.getString(R.string.generic_unknown_error)
                }

                viewState.showError(message)

                // Only for an INVALID_PARAMETERS reply are the stored code and the input field
                // cleared, so the courier types it again.
                if (errorCode == ApiErrorCode.INVALID_PARAMETERS) {
                    code = ""
                    viewState.setCodeInput(code)
                }
            })
            .disposeBeforeDestroy()
    }

    /**
     * Three cases: a send in flight, sending allowed now (null or past time), or a cooldown still
     * running, which shows a countdown.
     */
    private fun updateResendState() {
        if (codeSent) {
            viewState.hideResendTimer()
            viewState.showResendButton()
            viewState.showCodeSentState()
            return
        }

        viewState.hideResendButton()
        val smsAvailableAt = checkInProvider.getSmsAvailableAt(addressId)
        val now = clock.now()

        if (smsAvailableAt == null || smsAvailableAt.isBefore(now)) {
            viewState.hideResendInfo()
            viewState.showResendButton()
        } else {
            viewState.hideResendTimer()
            viewState.showResendTimer()
            // Remaining wait from now until the allowed time; for example, 45 seconds left is
            // formatted with the SHORT duration format and put into the waiting text.
            val delta = Duration(now, smsAvailableAt)
            viewState.setResendTimerText(
                strings.getFormattedString(
                    R.string.manual_code_check_in_resend_waiting,
                    mapOf(
                        "duration" to dateFormatter.formatDuration(
                            DateFormatter.DurationFormat.SHORT,
                            delta
                        )
                    )
                )
            )
        }
    }

    /**
     * Shows the loading state and disables the button while submitting, and reverses both
     * afterwards.
     */
    private fun updateSubmitState() {
        if (submitting) {
            viewState.showSubmitLoading()
            viewState.disableSubmitButton()
        } else {
            viewState.hideSubmitLoading()
            viewState.enableSubmitButton()
        }
    }

    /**
     * Redraws right away so the view follows the flag change.
     */
    private fun setCodeSent(codeSent: Boolean) {
        this.codeSent = codeSent
        updateResendState()
    }
}
