/*
 * Drives the delayed check-in screen for one link payment: it fills the view from the payment and
 * the current number, watches the payment status while a view is attached, and sends the link by
 * SMS to a direct number. After a successful SMS share it records the start time and runs a
 * main-thread runnable every 250 ms that shows the wait left before another SMS. Once the resend
 * interval is exceeded, the runnable clears that text and stops reposting. Rx subscriptions are
 * disposed before detach, and pending timer runs are removed on detach.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.os.Handler
import android.os.Looper
import com.delivery.korea.R
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.cod.CodActionState as CodPaymentStatus
import java.io.IOException
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import app.base.Schedulers.mainScheduler
import time.Clock

class DelayedCheckInPresenter(
    private val clock: Clock,
    private val codPaymentProvider: CodPaymentProvider,
    private val payment: CodPayment.Link,
    private var number: PhoneNumber?,
    private val phoneFormatUtils: PhoneFormatter,
    private val strings: StringResources,
    private val dateFormatter: DateFormatterApi,
    private val smsRequestRefreshInterval: Duration
) : BaseMoxyPresenter<DelayedCheckInView>() {

    /**
     * Stays EPOCH until the first successful share, so a timer run before any share finds the
     * interval long exceeded and clears the text at once.
     */
    var startTime: DateTime = EPOCH
    /**
     * Bound to the main looper, so timer runs and their view updates happen on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Shows the time left until a new SMS may be requested, or clears it once the interval has passed
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // With a 60 s interval and a share at time t, a run at t+45 s is not longer, so 15 s
            // are shown and the run is reposted; exactly 60 s elapsed is still not longer, so a
            // zero remainder is shown once more.
            if (Duration(startTime, clock.now()).isLongerThan(smsRequestRefreshInterval)) {
                viewState.setTimeoutText(null)
            } else {
                val remainingInterval = Duration(clock.now(), startTime.plus(smsRequestRefreshInterval))
                val formattedDuration = dateFormatter.formatDuration(
                    DateFormatter.DurationFormat.SHORT,
                    remainingInterval
                )
                viewState.setTimeoutText(
                    strings.format(
                        R.string.delayed_check_in_share_via_sms_timeout_format,
                        formattedDuration
                    )
                )
                // Reposts only while time remains, so the loop ends by itself once the interval is
                // exceeded.
                handler.postDelayed(this, DELAY)
            }
        }
    }

    /**
     * The view is filled before status events can arrive, and the timer is posted so that a
     * countdown still running resumes after reattach.
     */
    override fun onViewAttached(view: DelayedCheckInView) {
        updateViewState()

        codPaymentProvider.observeLinkPaymentStatus(payment)
            .observeOn(mainScheduler())
            .subscribe(this::onPaymentStatusUpdate)
            .disposeBeforeDetach()

        handler.post(timerRunnable)
    }

    override fun onViewDetached(view: DelayedCheckInView) {
        // Only stops the timer; startTime is kept, so the next attach continues the same
        // countdown.
        handler.removeCallbacks(timerRunnable)
    }

    fun setPhoneNumber(number: PhoneNumber?) {
        this.number = number
        updateViewState()
    }

    fun shareViaApp() {
        val message = strings.format(R.string.delayed_check_in_share_via_app_message_format, payment.link)
        viewState.showShareViaAppMessage(message)
    }

    fun onShareViaSmsClicked() {
        handleShareViaSmsPressed(number)
    }

    private fun handleShareViaSmsPressed(number: PhoneNumber?) {
        // Only a direct number can be sent the link. Null or any other kind does nothing.
        if (number !is PhoneNumber.Direct) {
            return
        }

        // Progress is shown on subscribe and hidden in doFinally on success, error or dispose;
        // only success starts the countdown.
        codPaymentProvider.shareLink(payment, number)
            .observeOn(mainScheduler())
            .doOnSubscribe { viewState.setProgressVisible(true) }
            .doFinally { viewState.setProgressVisible(false) }
            .subscribe({ startCountdown() }, ::onShareViaSmsFailure)
            .disposeBeforeDetach()
    }

    private fun onPaymentStatusUpdate(status: CodPaymentStatus) {
        // Statuses other than these two leave the view unchanged.
        when (status) {
            is CodPaymentStatus.Loading -> {
                viewState.showSuccessMessage(strings.getString(R.string.delayed_check_in_dialog_message_success))
            }
            is CodPaymentStatus.Failure -> {
                viewState.showErrorDialog(status.message.create(strings))
            }
        }
    }

    private fun onShareViaSmsFailure(exc: Throwable) {
        // INVALID_PAYMENT_STATUS is checked before TOO_OFTEN_SMS_PAYMENT_LINK, so it wins when
        // both codes are present; other API errors and unrelated throwables keep error_unknown.
        var message = R.string.error_unknown
        if (exc is ApiException) {
            if (exc.error.codes.contains(ApiErrorCode.INVALID_PAYMENT_STATUS)) {
                message = R.string.delayed_check_in_error_invalid_payment_status
            } else if (exc.error.codes.contains(ApiErrorCode.TOO_OFTEN_SMS_PAYMENT_LINK)) {
                message = R.string.delayed_check_in_error_too_often_sms_payment_link
            }
        } else if (exc is IOException) {
            message = R.string.no_internet
        }
        viewState.showErrorMessage(strings.getString(message))
    }

    private fun startCountdown() {
        // A new successful share resets the window to a full interval from now.
        startTime = clock.now()
        handler.post(timerRunnable)
    }

    private fun updateViewState() {
        // The title key is built from the payment type name, for example a type named SMS gives
        // delayed_check_in_title_sms, and the resource id is the alternative passed to
        // getStringOr.
        val suffix = payment.type.name.lowercase()
        viewState.setTitle(strings.getStringOr("delayed_check_in_title_$suffix", R.string.delayed_check_in_title))
        viewState.setInstructionText(
            strings.getStringOr(payment.guideResourceKey, R.string.delayed_check_in_instruction_body)
        )
        viewState.setPaymentLink(payment.link)
        // The number may be null here, and setPhoneNumberText accepts null.
        viewState.setPhoneNumberText(phoneFormatUtils.formatPhoneNumber(number))
        viewState.setScanningEnabled(payment.isScanningEnabled)
        viewState.setLinkSharingEnabled(payment.isLinkSharingEnabled)
    }

    companion object {
        val EPOCH = DateTime(0)

        /**
         * Timer tick in milliseconds.
         */
        private const val DELAY = 250L
    }
}
