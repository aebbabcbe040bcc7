/*
 * Renders the order screen's bottom action area from an ActionButton and routes its taps to the
 * hosting OrderDetailsActivity, to OrderActionPresenter, to CheckInProvider or to an
 * ActionCallback, chosen by the button's icon. Assigning actionButton rebinds every view and
 * restarts the ticker. The ticker is a Runnable on a main-thread Handler that redraws the
 * countdown or paid-waiting timer every 100 ms. Location-based actions first request a location
 * near the target address behind a progress dialog, then hand the result on. orderExecutionManager
 * and checkInProvider must be assigned before the first tap, and the host drives resume and pause
 * to start and stop ticking and location error dialogs.
 */
package com.zenberel.delivery.ui.order_bottom_button.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zenberel.delivery.ui.order_bottom_button.ActionIcon
import com.zenberel.delivery.ui.order_bottom_button.CountdownType
import app.ui.binding.OrderBottomSheetBinding
import app.log.CrashReporter
import time.Clock
import time.DefaultClock
import com.delivery.korea.R
import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.ui.order_bottom_button.ActionButton
import com.zenberel.delivery.ui.order_bottom_button.AddressAction
import com.zenberel.delivery.ui.order_bottom_button.ButtonType
import com.zenberel.delivery.ui.orders.LocationErrorDialogs
import com.zenberel.delivery.ui.orders.LocationErrorHandler
import com.zenberel.delivery.ui.orders.OrderActionPresenter
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.zenberel.utils.absoluteDuration
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertWithDefaults
import ru.mibetec.base.utils.DelayedProgressSingleDialogTransformer
import ru.mibetec.base.utils.delayedDialog as completableDelayedDialog
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.observeOnMainCompletable
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.base.utils.setPaddingValues
import ru.mibetec.base.utils.setVisible
import ru.mibetec.base.utils.viewDpToPxInt
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderChangesDeclineButtonTap
import ru.mibetec.model.analytics.events.OrderPointArrivedButtonTapEvent
import ru.mibetec.model.analytics.events.OrderPointCloseButtonTap
import ru.mibetec.model.analytics.events.OrderPointDepartureButtonTap
import ru.mibetec.model.analytics.events.OrderPointFailedDeliveryButtonTapEvent
import ru.mibetec.model.appconfig.AppConfigProvider
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.checkin.local.OfflineRequestException

class OrderActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the taps the view does not handle itself. The base onPrimaryClick and onMiddleClick
     * throw, so a callback that can receive Contract, Reject, Custom, External, Delegated, TapToGo
     * or middle-button taps has to override them. onSecondaryClick does nothing by default.
     */
    open class ActionCallback {
        open fun onPrimaryClick(button: ActionButton) {
            throw NullPointerException()
        }

        open fun onSecondaryClick(button: ActionButton) {
        }

        open fun onMiddleClick(icon: ActionIcon) {
            throw NullPointerException()
        }
    }

    /**
     * Inflates the bottom-sheet layout with this view as the parent, so the layout's children
     * become this LinearLayout's children.
     */
    private val binding = OrderBottomSheetBinding.inflate(LayoutInflater.from(context), this)

    private val clock: Clock = DefaultClock

    /**
     * The cast runs at construction, so the view can only be created with an OrderDetailsActivity
     * as its context; any other context throws ClassCastException.
     */
    private val orderDetailsActivity = context as OrderDetailsActivity

    private val primaryColor = context.getColorCompat(R.color.text_primary)
    private val secondaryColor = context.getColorCompat(R.color.text_secondary)
    private val errorColor = context.getColorCompat(R.color.error)

    /**
     * Main-looper handler used only to reschedule the ticker, so timer redraws always run on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null until setActionButtonCallback, and taps that go through it are silently dropped
     * until then.
     */
    private var callback: ActionCallback? = null

    // Location errors are only reported while the view is active
    private var isActive = false

    /**
     * Must be assigned before any reject, depart, arrival or failed-delivery tap, or accessing it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var orderExecutionManager: OrderActionPresenter

    /**
     * Must be assigned before a Resend or Depart tap, which both flush pending check-ins through
     * it.
     */
    lateinit var checkInProvider: CheckInProvider

    /**
     * The initial value is stored without running the setter, so views keep their layout defaults
     * until the first assignment. Each assignment rebinds every part of the sheet and restarts the
     * timer.
     */
    var actionButton: ActionButton = ActionButton("", clock.now())
        set(value) {
            field = value

            val footnoteText = value.footnote
            binding.descriptionTopTextView.apply {
                // The footnote row is hidden when the footnote is null or blank.
                isVisible = !footnoteText.isNullOrBlank()
                text = value.footnote
                // Footnote text (the back-payment's details) is selectable only for ReceiptAmount.
                setTextIsSelectable(value.icon == ActionIcon.ReceiptAmount)
                // Payment and rejection footnotes use the primary text colour, and every other
                // icon uses the secondary colour.
                setTextColor(
                    if (value.icon is ActionIcon.ReceiptAmount ||
                        value.icon is ActionIcon.ReceiptCod ||
                        value.icon is ActionIcon.Reject
                    ) {
                        primaryColor
                    } else {
                        secondaryColor
                    }
                )
            }
            binding.mainButtonText.text = value.title
            binding.additionalButton.text = value.subtitle
            // Each button is hidden when its label is null or blank, so an ActionButton with only
            // a title shows a single button.
            binding.mainButton.isVisible = !value.title.isNullOrBlank()
            binding.additionalButton.isVisible = !value.subtitle.isNullOrBlank()

            val middleButtonSpec = value.spec
            // The when covers every ButtonType, so a new type must be given a background here.
            binding.mainButton.setBackgroundResource(
                when (value.buttonType) {
                    ButtonType.NORMAL -> R.drawable.circle_corners_green_button
                    ButtonType.IMPORTANT -> R.drawable.circle_corners_red_button
                    ButtonType.DARK -> R.drawable.circle_corners_dark_button
                }
            )

            // The middle button exists only while the ActionButton carries a spec, and its text
            // and background come from that spec.
            binding.middleActionButton.setVisible(middleButtonSpec != null)
            if (middleButtonSpec != null) {
                binding.middleActionButton.text = middleButtonSpec.text
                binding.middleActionButton.setBackgroundResource(middleButtonSpec.background)
            }

            binding.titleTextView.text = value.badge

            binding.textTextView.text = value.hint
            binding.textTextView.isVisible = !value.hint.isNullOrBlank()
            binding.titleTextView.isVisible = !value.badge.isNullOrBlank()
            // Re-evaluated on every assignment, because the rules link depends on the new icon.
            updateEulaLink()

            // Restarts the timer immediately so the new button's timer shows without waiting for
            // the next 100 ms tick.
            ticker.run()
        }

    /**
     * Redraws the timer area for the current actionButton. Both timer views are hidden first, then
     * the branch matching the timer type shows them again, and with no timer they stay hidden.
     * CountdownTimer and PaidWaitingTimer reschedule themselves, while DurationTimer draws once.
     */
    private val ticker: Runnable = object : Runnable {
        override fun run() {
            // run is entered from the setter, from resume and from the handler. Removing any
            // pending post first keeps only one 100 ms chain alive instead of stacking a new chain
            // on each call.
            handler.removeCallbacks(this)

            binding.countdownValueView.visibility = View.GONE
            binding.countdownDescriptionView.visibility = View.GONE
            val timer = actionButton.timer
            val now = clock.now()
            if (timer is ActionButton.ActionTimer.CountdownTimer) {
                updateCountdown(timer, now)
            } else if (timer is ActionButton.ActionTimer.DurationTimer) {
                showLabelState(timer)
            } else if (timer is ActionButton.ActionTimer.PaidWaitingTimer) {
                showTimerState(timer, now)
            }
        }
    }

    /**
     * Wires the three buttons once. Each listener reads actionButton at tap time, so later
     * assignments need no rewiring.
     */
    init {
        orientation = VERTICAL

        binding.mainButton.setOnClickListener {
            handleMainButtonClick()
        }

        binding.middleActionButton.setOnClickListener {
            // A tap is ignored when the current button has no spec, and otherwise the spec's type
            // is forwarded to the callback.
            actionButton.spec?.let { spec -> callback?.onMiddleClick(spec.type) }
        }

        binding.additionalButton.setOnClickListener {
            handleAdditionalButtonClick()
        }
    }

    fun setActionButtonCallback(callback: ActionCallback) {
        this.callback = callback
    }

    /**
     * Stops the ticker and turns off location error dialogs, so a paused screen neither redraws
     * nor pops dialogs from requests still in flight.
     */
    fun pause() {
        isActive = false
        handler.removeCallbacks(ticker)
    }

    /**
     * Marks the view active and draws the timer at once, which also restarts the 100 ms chain for
     * running timers.
     */
    fun resume() {
        isActive = true
        ticker.run()
    }

    /**
     * Dispatches the main button tap on the icon, and icons not listed here do nothing.
     */
    private fun handleMainButtonClick() {
        val actionIcon = actionButton.icon

        if (actionIcon is ActionIcon.ReceiptAmount) {
            orderDetailsActivity.onCheckInCompleted()
        } else if (actionIcon is ActionIcon.Accept) {
            // An available order: the activity asks to take it (OrderActionPresenter.requestAcceptOrder).
            orderDetailsActivity.openOrderMenu()
        } else if (actionIcon is ActionIcon.Finish) {
            handleFinishClick(actionButton)
        } else if (actionIcon is ActionIcon.Depart) {
            Analytics.logEvent(OrderPointDepartureButtonTap(actionButton.orderId))

            handleDepartClick(actionButton)
        } else if (actionIcon is ActionIcon.Arrive) {
            // Arrive, Depart and Finish require addressActions to be non-null, or the !! throws.
            // Arrive always uses the first entry, whose id is looked up again by sendPointArrival.
            val actions = actionButton.addressActions!!
            sendPointArrival(actions[0].addressId, actionButton.orderId)
        } else if (actionIcon is ActionIcon.ReceiptCod) {
            // The COD receipt's photo.
            orderDetailsActivity.hideLoading()
        } else if (actionIcon is ActionIcon.Contract ||
            actionIcon is ActionIcon.Reject ||
            actionIcon is ActionIcon.Custom ||
            actionIcon is ActionIcon.External ||
            actionIcon is ActionIcon.Delegated
        ) {
            // These icons are handled by the callback, so it must override onPrimaryClick.
            callback?.onPrimaryClick(actionButton)
        } else if (actionIcon is ActionIcon.ActivateTapToGo || actionIcon is ActionIcon.InstallTapToGo) {
            // The card reader app's activation or installation, handled as the middle button's.
            callback?.onMiddleClick(actionIcon)
        } else if (actionIcon is ActionIcon.Resend) {
            resendCheckIns(actionButton.orderId)
        } else if (actionIcon is ActionIcon.AcceptChanges) {
            // Accepting changes from the main button goes to the callback's secondary handler, not
            // the primary one.
            callback?.onSecondaryClick(actionButton)
        }
    }

    /**
     * Dispatches the second button tap on the icon. Reject rejects the order, Finish reports a
     * failed delivery at the first address, and Custom, External and Delegated go to the callback.
     */
    private fun handleAdditionalButtonClick() {
        val actionIcon = actionButton.icon

        if (actionIcon is ActionIcon.Reject) {
            Analytics.logEvent(OrderChangesDeclineButtonTap(actionButton.orderId))

            orderExecutionManager.rejectOrder(context, actionButton.orderId)
        } else if (actionIcon is ActionIcon.Finish) {
            Analytics.logEvent(OrderPointFailedDeliveryButtonTapEvent(actionButton.orderId))

            val failActions = actionButton.addressActions!!
            val address = failActions[0]

            // Requests a location near the first address's coordinates behind a progress dialog.
            // On success it opens the check-in issues screen with the location's value.
            LocationTrackingManager.checkInLocation(address.addressLatitude, address.addressLongitude)
                .observeOnMainFlowable()
                .compose(
                    DelayedProgressSingleDialogTransformer(
                        context,
                        context.getString(R.string.checkin_error_refreshing_location)
                    )
                )
                .subscribe(
                    {
                        orderExecutionManager.openCheckInIssues(
                            context as Activity,
                            actionButton.orderId,
                            address.addressId,
                            it.value
                        )
                    },
                    {
                        // Location errors are shown only between resume and pause, so a result
                        // arriving after the screen paused is dropped.
                        if (isActive) {
                            LocationErrorHandler().handle(it, LocationErrorDialogs(context))
                        }
                    }
                ).ignore()
        } else if (actionIcon is ActionIcon.Custom ||
            actionIcon is ActionIcon.External ||
            actionIcon is ActionIcon.Delegated
        ) {
            callback?.onSecondaryClick(actionButton)
        }
    }

    /**
     * With exactly one address the departure is sent directly. With zero or several, a picker
     * opens, and its choice returns through continueActionOnAddress, which sends the departure
     * because the icon is still Depart.
     */
    private fun handleDepartClick(button: ActionButton) {
        val actions = button.addressActions!!

        if (actions.size == 1) {
            sendAddressDepart(button.orderId, actions[0].addressId)
        } else {
            showAddressSelection(
                context.getString(R.string.where_would_you_go),
                button.addressActions as ArrayList<AddressAction>
            )
        }
    }

    /**
     * Same split as for departing: one address goes straight to the finish flow, and any other
     * count opens the picker with the finish title.
     */
    private fun handleFinishClick(button: ActionButton) {
        val actions = button.addressActions!!

        if (actions.size == 1) {
            continueActionOnAddress(actions[0].addressId)
        } else {
            showAddressSelection(
                context.getString(R.string.what_address_you_want_to_finish),
                button.addressActions as ArrayList<AddressAction>
            )
        }
    }

    /**
     * Retries sending queued check-ins for the order behind a progress dialog. Success needs no
     * UI, and any failure shows one generic error alert.
     */
    private fun resendCheckIns(orderId: String) {
        val sendAction = checkInProvider.flushPendingCheckIns(orderId)

        sendAction.observeOnMainCompletable()
            .completableDelayedDialog(context)
            .subscribe(
                { /*no op*/ },
                {
                    val message = AlertDialogBuilder()
                        .setIcon(AlertIcon.Error)
                        .setMessage(R.string.order_details_offline_check_in_failed_to_resend_after_last_point)
                        .setPrimaryButton(R.string.ok, null)
                        .build()
                    DAlertDialog(context, message).show()
                }
            )
            .ignore()
    }

    /**
     * Pending check-ins are flushed before departure, and the point execution starts only if that
     * flush completes. Departing with unsent check-ins is therefore blocked.
     */
    private fun sendAddressDepart(orderId: String, addressId: String) {
        val sendAction = checkInProvider.flushPendingCheckIns(orderId)

        sendAction.observeOnMainCompletable()
            .completableDelayedDialog(context)
            .subscribe(
                { orderExecutionManager.startPointExecution(context, addressId, orderId) },
                {
                    // An OfflineRequestException gets an offline-specific message and is not sent
                    // to the crash reporter. Every other error is recorded and shown with the
                    // generic departure failure text.
                    val isCancelled = it is OfflineRequestException
                    val msg = if (isCancelled) {
                        R.string.order_details_offline_check_in_failed_to_resend_before_depart
                    } else {
                        R.string.start_depart_failed
                    }

                    if (!isCancelled) {
                        CrashReporter.recordException(it)
                    }

                    context.showAlertWithDefaults(icon = AlertIcon.Error, message = context.getString(msg))
                }
            )
    }

    /**
     * Throws IllegalStateException if the id matches no address action. The action's sequence goes
     * into the analytics event, and its coordinates are used for the location request whose result
     * goes to setPointArrival.
     */
    private fun sendPointArrival(addressId: String, orderId: String) {
        val associatedAction = actionButton.findAddressAction(addressId)
            ?: error("Cannot send point arrival")

        Analytics.logEvent(OrderPointArrivedButtonTapEvent(orderId, addressId, associatedAction.sequence))
        LocationTrackingManager.checkInLocation(
            associatedAction.addressLatitude,
            associatedAction.addressLongitude
        )
            .observeOnMainFlowable()
            .compose(
                DelayedProgressSingleDialogTransformer(
                    context,
                    context.getString(R.string.checkin_error_refreshing_location)
                )
            )
            .subscribe(
                { orderExecutionManager.setPointArrival(context, associatedAction, it.value) },
                {
                    if (isActive) {
                        LocationErrorHandler().handle(it, LocationErrorDialogs(context))
                    }
                }
            ).ignore()
    }

    /**
     * The picker's choice is routed through continueActionOnAddress, so the icon current at tap
     * time decides between finishing and departing.
     */
    private fun showAddressSelection(title: String, actions: ArrayList<AddressAction>) {
        val dialog = AddressActionSelectDialog.newInstance(title, actions)
        dialog.show(orderDetailsActivity.supportFragmentManager, "address_selection")
        dialog.setClickListener(object : OnAddressActionClickListener {
            override fun onAddressActionClick(addressId: String) {
                continueActionOnAddress(addressId)
            }
        })
    }

    /**
     * Shows the time elapsed since paid waiting started, with its description, and posts the next
     * tick 100 ms later so the value keeps counting.
     */
    private fun showTimerState(timer: ActionButton.ActionTimer.PaidWaitingTimer, now: DateTime) {
        val duration =
            Duration(timer.startPaidWaitingDateTime, now).absoluteDuration()
        binding.countdownValueView.text = duration.format()
        binding.countdownValueView.visibility = View.VISIBLE

        binding.countdownValueView.setTextColor(primaryColor)

        binding.countdownDescriptionView.text = timer.description
        binding.countdownDescriptionView.visibility = View.VISIBLE
        binding.countdownDescriptionView.setTextColor(secondaryColor)

        handler.postDelayed(ticker, 100)
    }

    /**
     * A countdown without a target time returns before rescheduling, so its views stay hidden and
     * it is redrawn only on the next setter or resume call.
     */
    private fun updateCountdown(timer: ActionButton.ActionTimer.CountdownTimer, now: DateTime) {
        val targetDateTime = timer.targetDateTime ?: return

        // Rescheduled before the max-duration check, so a hidden countdown keeps polling. For
        // example, with a 60 min maximum and a target 90 min away, nothing is shown for 30 min,
        // and then the countdown appears.
        handler.postDelayed(ticker, 100)

        // Becomes negative once the target time has passed
        val timeLeft = Duration(now, targetDateTime)

        val maxTimeLeft = timer.maxDisplayedDuration
        // While more time is left than maxDisplayedDuration, the method returns with the views
        // still hidden by the ticker.
        if (maxTimeLeft != null && timeLeft.isLongerThan(maxTimeLeft)) return

        binding.countdownValueView.visibility = View.VISIBLE
        binding.countdownDescriptionView.visibility = View.VISIBLE

        when (val countdownType = timer.type) {
            is CountdownType.Fixed -> {
                // After the target time the numeric value is hidden, and only the
                // fine-administered text is shown in the error colour. Before it, the value counts
                // down in primary colours.
                if (now.isAfter(targetDateTime)) {
                    binding.countdownValueView.setTextColor(errorColor)
                    binding.countdownValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    binding.countdownValueView.visibility = View.GONE

                    binding.countdownDescriptionView.setTextColor(errorColor)
                    binding.countdownDescriptionView.setText(R.string.depart_fine_administered)
                } else {
                    binding.countdownValueView.setTextColor(primaryColor)
                    binding.countdownValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

                    binding.countdownDescriptionView.setTextColor(primaryColor)
                    binding.countdownDescriptionView.setText(R.string.depart_fine_countdown)
                }

                // When the value view is hidden, 16 dp of top padding is given to the description
                // instead, so the description alone keeps some spacing.
                val paddingTop = if (binding.countdownValueView.visibility == View.VISIBLE) 0 else 16
                binding.countdownDescriptionView.setPaddingValues(top = viewDpToPxInt(paddingTop))
                // Overrides the VISIBLE set above, so a Fixed countdown shows its description only
                // when the type allows it.
                binding.countdownDescriptionView.setVisible(countdownType.isDescriptionVisible)
            }
            is CountdownType.Deadline -> {
                val durationAfterConfirm = countdownType.duration
                // The latest acceptable time comes from the type's own dateTime, falling back to
                // the timer target when that is null.
                val maxPossibleTime = countdownType.dateTime ?: targetDateTime
                // Duration(lastUpdateDateTime, now) is positive when the last update lies before
                // now. For example, with a 30 min duration and an update 5 min ago, usedTime is 5
                // min and the predicted deadline is now + 25 min.
                val usedTime = Duration(actionButton.lastUpdateDateTime, now)
                // With no duration the predicted deadline is now, so the countdown turns red only
                // once now is past maxPossibleTime.
                val predictedDeadline = durationAfterConfirm?.let { now.plus(it).minus(usedTime) } ?: now

                // A predicted deadline beyond the limit is drawn in the error colour. It reads
                // "late" when the target itself has passed, and "behind" when the target is still
                // ahead but cannot be met.
                if (predictedDeadline.isAfter(maxPossibleTime)) {
                    binding.countdownValueView.setTextColor(errorColor)
                    binding.countdownValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
                    binding.countdownDescriptionView.setTextColor(errorColor)

                    if (now.isAfter(targetDateTime)) {
                        binding.countdownDescriptionView.setText(R.string.countdown_late)
                    } else {
                        binding.countdownDescriptionView.setText(R.string.countdown_behind)
                    }
                } else {
                    binding.countdownValueView.setTextColor(primaryColor)
                    binding.countdownValueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)

                    // When the timer hides the regular text, the on-time state shows only the
                    // number.
                    if (timer.isRegularDescriptionHidden) {
                        binding.countdownDescriptionView.visibility = View.GONE
                    } else {
                        binding.countdownDescriptionView.setTextColor(primaryColor)
                        binding.countdownDescriptionView.setText(R.string.countdown_on_time)
                    }
                }
            }
        }

        // Set in every branch that got this far, as the time until the target, which goes negative
        // once the target has passed. In the Fixed late case the value view is hidden, so the text
        // is not seen.
        binding.countdownValueView.text = timeLeft.format()
    }

    /**
     * Draws a fixed duration and description once, and nothing reschedules it, because a
     * DurationTimer does not change with the clock.
     */
    private fun showLabelState(timer: ActionButton.ActionTimer.DurationTimer) {
        binding.countdownValueView.setTextColor(primaryColor)
        binding.countdownValueView.text = timer.duration.format()
        binding.countdownValueView.visibility = View.VISIBLE

        binding.countdownDescriptionView.setTextColor(secondaryColor)
        binding.countdownDescriptionView.setText(timer.description)
        binding.countdownDescriptionView.visibility = View.VISIBLE
    }

    /**
     * Hands the address and the possibly null location to the activity, which continues with the
     * check-in type screen.
     */
    private fun checkInAtAddress(address: AddressAction, location: Location?) {
        orderDetailsActivity.showCheckInType(address.addressId, location)
    }

    /**
     * Finishes or departs from the selected address, depending on the current action.
     */
    private fun continueActionOnAddress(addressId: String) {
        // Throws IllegalStateException when the chosen id matches no action on the current button.
        val associatedAction = actionButton.findAddressAction(addressId)
            ?: error("Cannot continue action")

        val spec = actionButton.icon
        // Finish logs the close tap with the address sequence, requests a location near that
        // address, then moves on to the check-in type. Depart sends the departure directly, and
        // any other icon is ignored.
        if (spec is ActionIcon.Finish) {
            Analytics.logEvent(OrderPointCloseButtonTap(actionButton.orderId, addressId, associatedAction.sequence))

            LocationTrackingManager.checkInLocation(
                associatedAction.addressLatitude,
                associatedAction.addressLongitude
            )
                .observeOnMainFlowable()
                .compose(
                    DelayedProgressSingleDialogTransformer(
                        context,
                        context.getString(R.string.checkin_error_refreshing_location)
                    )
                )
                .subscribe(
                    { checkInAtAddress(associatedAction, it.value) },
                    {
                        // As with the other location requests, errors are shown only while the
                        // view is active.
                        if (isActive) {
                            LocationErrorHandler().handle(it, LocationErrorDialogs(context))
                        }
                    }
                )
                .ignore()
        } else if (spec is ActionIcon.Depart) {
            sendAddressDepart(actionButton.orderId, addressId)
        }
    }

    /**
     * Shows the terms link only for a Contract button when the client config allows it, and hides
     * it in every other case.
     */
    private fun updateEulaLink() {
        val appConfig = AppConfigProvider.getInstance().clientConfig
        val appServerConfig = AppConfigProvider.getInstance().serverConfig

        if (actionButton.icon == ActionIcon.Contract && appConfig.isEulaVisibleInOrderFooter) {
            binding.acceptRulesTextView.visibility = View.VISIBLE

            val s = SpannableStringBuilder()
            val text = context.getString(R.string.terms_and_cond_apply_for_order)
            s.append(text)
            // The link styling runs from the first newline to the end of the string, including the
            // newline itself. The string must contain a newline, because indexOf returns -1
            // otherwise and setSpan rejects a negative start.
            val lastNewLine = text.indexOf('\n')
            val newLineColor = Color.BLUE
            s.setSpan(ForegroundColorSpan(newLineColor), lastNewLine, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            s.setSpan(UnderlineSpan(), lastNewLine, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.acceptRulesTextView.text = s

            // Tapping opens the terms URL from the server config in the in-app web view, with its
            // own title and a load-failure message.
            binding.acceptRulesTextView.setOnClickListener {
                WebViewActivity.start(
                    context,
                    appServerConfig.eulaUrl,
                    context.getString(R.string.activity_title_eula),
                    context.getString(R.string.auth_cannot_load_eula)
                )
            }
        } else {
            binding.acceptRulesTextView.visibility = View.GONE
        }
    }
}
