/*
 * Runs a card check-in screen for a CodPayment.Card as a small state machine over
 * CardCheckInState. Every assignment to state goes through an observable delegate that redraws the
 * view when the value changes and, on entering Finishing, records the payment with the provider.
 * On attach the presenter resumes Finishing, starts the card payment, or keeps a supplied state,
 * then follows the provider's card status stream, refreshing the order before mapping each status
 * to a state. External callbacks report check-in errors or finishing, and view buttons can repeat
 * the payment or switch to a link or cash payment type, which ends in Succeeded and hands the
 * result to OrderDetailsView.
 */
package com.zenberel.delivery.ui.checkin.card

import com.delivery.korea.R
import com.zenberel.delivery.model.cod.ChoosePaymentTypeException
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.cod.CodActionState as CodPaymentStatus
import com.zenberel.delivery.ui.orders.OrderDetailsView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.log.CrashReporter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.base.utils.observeOnMainFlowable as observeOnMainSingle
import ru.mibetec.base.utils.retryFlowableWithBackoff
import ru.mibetec.base.utils.delayedProgress as singleDelayedProgress
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.analytics.events.PayByLinkErrorTapEvent
import ru.mibetec.model.analytics.events.PaymentByRecipientSucceedEvent
import ru.mibetec.model.analytics.events.Tap2GoErrorReceiveCashTapEvent
import ru.mibetec.model.analytics.events.Tap2GoErrorShownEvent
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.getInstructionBodyKey

/**
 * A state other than Undefined passed as initialCardCheckInState is kept as is, because
 * onViewAttached only acts on Undefined.
 */
class CardCheckInPresenter(
    private val codPaymentProvider: CodPaymentProvider,
    private val orderExecutionView: OrderDetailsView,
    private val paidWaitingMinutes: Int?,
    private val payment: CodPayment.Card,
    private val strings: StringResources,
    private val orderProviderContract: OrderRepository,
    initialCardCheckInState: CardCheckInState
) : BasePresenter<CardCheckInView>() {

    /**
     * Assigning the value it already holds does nothing, so the view is neither redrawn nor is the
     * payment recorded a second time.
     */
    private val stateHolder = object : ObservableProperty<CardCheckInState>(initialCardCheckInState) {
        // Entering Finishing notifies the provider; every real change redraws the view
        override fun afterChange(property: KProperty<*>, oldValue: CardCheckInState, newValue: CardCheckInState) {
            if (oldValue != newValue) {
                if (newValue == CardCheckInState.Finishing) {
                    codPaymentProvider.rememberCardPayment(payment)
                }
                renderState(newValue)
            }
        }
    }

    private var state: CardCheckInState by stateHolder

    private var disposable: Disposable? = null

    /**
     * blockingGet runs while the presenter is being built, so construction blocks until the order
     * loads and fails with the repository's error.
     */
    private val order = orderProviderContract.getOrder(payment.orderId).blockingGet()

    /**
     * first throws NoSuchElementException when no address of the order has the payment's
     * addressId, so construction fails in that case.
     */
    private val address = order.addresses.first { it.id == payment.addressId }

    /**
     * renderState is called at the end because the delegate only draws on a change, and a
     * re-attached view whose state did not change would otherwise show nothing.
     */
    override fun onViewAttached(view: CardCheckInView) {
        super.onViewAttached(view)

        // A payment already recorded by the provider means Finishing was reached earlier, so the
        // screen resumes there instead of launching the card payment again.
        if (state == CardCheckInState.Undefined && codPaymentProvider.hasCardPayment(payment)) {
            state = CardCheckInState.Finishing
        }

        if (state == CardCheckInState.Undefined) {
            state = CardCheckInState.Requested
            launchCheckIn(fromCheckIn = true)
        }

        // flatMapSingle can run several refreshes at once, so mapped states are emitted in the
        // order the refreshes finish, which may differ from the order the statuses arrived in.
        codPaymentProvider.observeCardPaymentStatus(payment)
            .flatMapSingle {
                refreshCurrentOrder(it)
            }
            .map { this.toCardCheckInState(it) }
            .observeOnMainObservable()
            .subscribe { state = it }
            .disposeAfterDetach()

        renderState(state)
    }

    fun onViewDetached2() {

    }

    /**
     * Returns the current state; passing it back in as initialCardCheckInState resumes the screen
     * at that state.
     */
    fun getState3(): CardCheckInState = state

    /**
     * True for every state except Succeeded, including Undefined and Failed.
     */
    fun isNotSucceeded(): Boolean = state !is CardCheckInState.Succeeded

    /**
     * CANCEL needs an attached view because of view!!; REPEAT launches the card payment again with
     * the error popup as the analytics source.
     */
    fun handleAction(action: CardCheckInView.Action) {
        when (action) {
            CardCheckInView.Action.CANCEL -> view!!.goBack()
            CardCheckInView.Action.REPEAT -> launchCheckIn(fromCheckIn = false)
            CardCheckInView.Action.PAY_VIA_LINK -> payWithLink()
            CardCheckInView.Action.PAY_VIA_CASH -> payWithCash()
        }
    }

    /**
     * A null message falls back to R.string.error_unknown. Only Requested can move to Failed; a
     * second error while already Failed is ignored and keeps the first message, and any other
     * state throws.
     */
    fun onCheckInError(message: String?) {
        val stringValue = if (message != null) {
            StringValue.Raw(message)
        } else {
            StringValue.Res(R.string.error_unknown)
        }

        when (val currentState = state) {
            is CardCheckInState.Failed -> {
            }
            CardCheckInState.Requested -> {
                state = CardCheckInState.Failed(stringValue)
                Analytics.logEvent(Tap2GoErrorShownEvent(order.id))
            }
            else -> throwInvalidTransition(currentState, CardCheckInState.Failed(stringValue))
        }
    }

    /**
     * Only valid from Requested; entering Finishing makes the delegate remember the payment, which
     * lets a later attach in Undefined skip straight to Finishing.
     */
    fun onFinishing() {
        when (val currentState = state) {
            CardCheckInState.Requested -> {
                state = CardCheckInState.Finishing
                Analytics.logEvent(PaymentByRecipientSucceedEvent(order.id))
            }
            else -> throwInvalidTransition(currentState, CardCheckInState.Finishing)
        }
    }

    /**
     * Requires CASH in the address's types; the cash button is only built in that case by
     * buildCashAction.
     */
    private fun payWithCash() {
        val cashPaymentType = address
            .codPaymentTypes
            .firstOrNull { it == CodPaymentType.CASH }
            ?: throw IllegalStateException("can't select cash payment without type")

        Analytics.logEvent(Tap2GoErrorReceiveCashTapEvent(order.id))
        choosePaymentType(
            paymentType = cashPaymentType,
            isLink = false,
            isPhonePe = false,
            instructionBodyKey = cashPaymentType.getInstructionBodyKey()
        )
    }

    /**
     * The chosen type is the first entry of the address's own list that is one of these three, so
     * for [PHONE_PE, SBERBANK] it is PHONE_PE with isPhonePe true. The link button itself is only
     * offered when SBERBANK or RAZORPAY is present.
     */
    private fun payWithLink() {
        val linkPaymentTypes = listOf(
            CodPaymentType.SBERBANK,
            CodPaymentType.RAZORPAY,
            CodPaymentType.PHONE_PE
        )
        val linkPaymentType = address
            .codPaymentTypes
            .firstOrNull { it in linkPaymentTypes }
            ?: throw IllegalStateException("can't select link payment without type")

        Analytics.logEvent(PayByLinkErrorTapEvent(order.id))
        choosePaymentType(
            paymentType = linkPaymentType,
            isLink = true,
            isPhonePe = linkPaymentType == CodPaymentType.PHONE_PE,
            instructionBodyKey = linkPaymentType.getInstructionBodyKey()
        )
    }

    private fun choosePaymentType(
        paymentType: CodPaymentType,
        isLink: Boolean,
        isPhonePe: Boolean,
        instructionBodyKey: String
    ) {
        // The disposable is set on subscribe and cleared in doFinally, so while one request is
        // running further taps start nothing.
        if (disposable == null || disposable!!.isDisposed) {
            codPaymentProvider
                .choosePaymentType2(order, address, paymentType, paidWaitingMinutes, isLink, isPhonePe, instructionBodyKey)
                .observeOnMainSingle()
                .singleDelayedProgress(
                    showProgress = view!!::showProgress,
                    hideProgress = view!!::hideProgress
                )
                .doOnSubscribe { disposable = it }
                .doFinally { disposable = null }
                .subscribe(
                    { payment: CodPayment -> onChoosePaymentTypeSuccess(payment) },
                    { throwable: Throwable -> onChoosePaymentTypeFailure(throwable) }
                )
                .disposeAfterDetach()
        }
    }

    /**
     * A CodPayment.Card result is treated as impossible here and throws.
     */
    private fun onChoosePaymentTypeSuccess(payment: CodPayment) {
        state = CardCheckInState.Succeeded
        view!!.goBack()
        when (payment) {
            is CodPayment.Cash -> orderExecutionView.onDetailsUpdated()
            is CodPayment.Link -> orderExecutionView.showCodPaymentLink(payment, address.phone)
            is CodPayment.Card -> throw IllegalStateException()
        }
    }

    /**
     * The state is left unchanged, so the same retry and switch buttons stay on screen after the
     * message.
     */
    private fun onChoosePaymentTypeFailure(throwable: Throwable) {
        CrashReporter.recordException(ChoosePaymentTypeException(throwable))
        view!!.showMessage(strings.getString(R.string.error_unknown))
    }

    /**
     * Returning Nothing lets the call sites use it as a branch of a when expression.
     */
    private fun throwInvalidTransition(from: CardCheckInState, to: CardCheckInState): Nothing {
        throw IllegalArgumentException("can't set $to from $from")
    }

    /**
     * fromCheckIn is true only for the automatic launch from onViewAttached and false for the
     * REPEAT button. Without an attached view the payment start is skipped but the state and the
     * analytics event are still set.
     */
    private fun launchCheckIn(fromCheckIn: Boolean) {
        state = CardCheckInState.Requested
        view?.startPayment(payment.data)
        Analytics.logEvent(
            CardCheckInEvents.Launched(
                order.id,
                if (fromCheckIn) {
                    CardCheckInEvents.Launched.Source.CHECKIN
                } else {
                    CardCheckInEvents.Launched.Source.ERROR_POPUP
                }
            )
        )
    }

    /**
     * Cancelled and Failed offer the same buttons, and listOfNotNull drops a switch option the
     * address does not support, e.g. an address with only CASH gives Repeat and Cash. A Failed
     * body is its message, a blank line, then the error hint.
     */
    private fun renderState(state: CardCheckInState) {
        val icon = when (state) {
            CardCheckInState.Undefined -> 0
            CardCheckInState.Requested -> 0
            CardCheckInState.Cancelled -> R.drawable.intercom_message_error
            CardCheckInState.Finishing -> R.drawable.ic_history_40dp_primary
            CardCheckInState.Succeeded -> R.drawable.ic_alert_success
            is CardCheckInState.Failed -> R.drawable.intercom_message_error
        }

        val title = when (state) {
            CardCheckInState.Undefined -> R.string.delayed_check_in_card_undefined_title
            CardCheckInState.Requested -> R.string.delayed_check_in_card_requested_title
            CardCheckInState.Cancelled -> R.string.delayed_check_in_card_cancelled_title
            CardCheckInState.Finishing -> R.string.delayed_check_in_card_finishing_title
            CardCheckInState.Succeeded -> R.string.delayed_check_in_card_succeeded_title
            is CardCheckInState.Failed -> R.string.error
        }

        val body = when (state) {
            CardCheckInState.Undefined -> StringValue.Res(R.string.delayed_check_in_card_undefined_body)
            CardCheckInState.Requested -> StringValue.Res(R.string.delayed_check_in_card_requested_body)
            CardCheckInState.Cancelled -> StringValue.Res(R.string.delayed_check_in_card_cancelled_body)
            CardCheckInState.Finishing -> StringValue.Res(R.string.delayed_check_in_card_finishing_body)
            CardCheckInState.Succeeded -> StringValue.Res(R.string.delayed_check_in_card_succeeded_body)
            is CardCheckInState.Failed -> StringValue.Raw(
                state.message.create(strings) + "\n\n" + strings.getString(R.string.delayed_check_in_card_error_hint)
            )
        }

        val buttons = when (state) {
            CardCheckInState.Undefined -> emptyList()
            CardCheckInState.Requested -> emptyList()
            CardCheckInState.Finishing -> emptyList()
            CardCheckInState.Cancelled -> listOfNotNull(
                CardCheckInView.Button(
                    strings.getString(R.string.delayed_check_in_card_btn_repeat),
                    CardCheckInView.Action.REPEAT
                ),
                buildLinkAction(),
                buildCashAction()
            )
            CardCheckInState.Succeeded -> listOf(
                CardCheckInView.Button(
                    strings.getString(R.string.delayed_check_in_card_succeeded_btn_done),
                    CardCheckInView.Action.CANCEL
                )
            )
            is CardCheckInState.Failed -> listOfNotNull(
                CardCheckInView.Button(
                    strings.getString(R.string.delayed_check_in_card_btn_repeat),
                    CardCheckInView.Action.REPEAT
                ),
                buildLinkAction(),
                buildCashAction()
            )
        }

        view?.showState(icon, strings.getString(title), body.create(strings), buttons)
    }

    private fun buildLinkAction(): CardCheckInView.Button? {
        if (
            !address.codPaymentTypes.contains(CodPaymentType.SBERBANK) &&
            !address.codPaymentTypes.contains(CodPaymentType.RAZORPAY)
        ) {
            return null
        }

        return CardCheckInView.Button(
            strings.getString(R.string.delayed_check_in_card_btn_switch_to_link_method),
            CardCheckInView.Action.PAY_VIA_LINK
        )
    }

    private fun buildCashAction(): CardCheckInView.Button? {
        if (!address.codPaymentTypes.contains(CodPaymentType.CASH)) {
            return null
        }

        return CardCheckInView.Button(
            strings.getString(R.string.delayed_check_in_card_btn_switch_to_cash_method),
            CardCheckInView.Action.PAY_VIA_CASH
        )
    }

    /**
     * The order is refreshed with retries limited by LIMIT, and whether or not the refresh
     * succeeds the original status is passed on, so a failed refresh never ends the status stream.
     */
    private fun refreshCurrentOrder(actionState: CodPaymentStatus): Single<CodPaymentStatus> {
        return orderProviderContract.updateOrder(order.id)
            .retryFlowableWithBackoff(LIMIT)
            .map { actionState }
            .onErrorReturn { actionState }
    }

    /**
     * The when has no else branch, so Failure and Loading must be every kind of status; each
     * Loading status produces Succeeded.
     */
    private fun toCardCheckInState(state: CodPaymentStatus): CardCheckInState {
        return when (state) {
            is CodPaymentStatus.Failure -> CardCheckInState.Failed(state.message)
            is CodPaymentStatus.Loading -> CardCheckInState.Succeeded
        }
    }

    companion object {

        /**
         * The retry limit passed to retryFlowableWithBackoff in refreshCurrentOrder.
         */
        private const val LIMIT = 8
    }
}
