/*
 * Shows the card check-in screen and hands the payment to an external card payment app. The
 * presenter drives it through CardCheckInView: showState draws an icon, texts and buttons whose
 * clicks return to presenter.handleAction, and startPayment turns the payment's JSON payload into
 * Intent extras. The outcome arrives as a broadcast caught by notificationReceiver, registered
 * from onCreate to onDestroy. The payment and waiting minutes come from arguments written by
 * newInstance, and presenter state survives recreation via the saved Bundle.
 */
package com.zenberel.delivery.ui.checkin.card

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.delivery.korea.R
import com.zenberel.delivery.model.cod.CodPayment
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_check_in_delayed_card.*
import app.log.Logger
import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.showFragmentAlertWithDefaults
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.setVisible

class CardCheckInFragment : BaseMvpScreenFragment<CardCheckInView, CardCheckInPresenter>(), CardCheckInView {

    /**
     * Rebuilt on first use from the arguments written by newInstance; a missing string fails on
     * !!, and a malformed payload makes JSONObject throw JSONException.
     */
    val payment: CodPayment.Card by lazy {
        CodPayment.Card(
            requireArguments().getInt(ARGUMENTS_PAYMENT_ID),
            JSONObject(requireArguments().getString(ARGUMENTS_PAYMENT_PAYLOAD)!!),
            requireArguments().getString(ARGUMENTS_PAYMENT_ORDER_ID)!!,
            requireArguments().getString(ARGUMENTS_PAYMENT_ADDRESS_ID)!!
        )
    }

    /**
     * Only this fragment writes it, in onCreate, from the saved Bundle; without a saved value of
     * the right type it stays Undefined.
     */
    var state: CardCheckInState = CardCheckInState.Undefined
        private set

    /**
     * Int.MIN_VALUE marks "no value" in the arguments, so newInstance(…, null) reads back as null
     * and 15 reads back as 15; a real Int.MIN_VALUE would also read back as null.
     */
    val paidWaitingMinutes: Int?
        get() {
            return requireArguments().getInt(ARGUMENTS_PAID_WAITING_MINUTES, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }
        }

    private var progressDialog: DProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_check_in_delayed_card, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        state = (savedInstanceState?.getSerializable(STATE_STATE) as? CardCheckInState) ?: state
        super.onCreate(savedInstanceState)
        // Exported: the card reader app (Tap2Go, another app) sends it; Android 14 refuses a receiver that does not say.
        ContextCompat.registerReceiver(requireContext(), notificationReceiver, IntentFilter(NOTIFICATION_ACTION), ContextCompat.RECEIVER_EXPORTED)
    }

    override fun onDestroy() {
        // Paired with the registration in onCreate, so the receiver hears the payment app for the
        // fragment's whole life, including while it is stopped.
        requireContext().unregisterReceiver(notificationReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved state comes from presenter.getState3(), not from the state field.
        outState.putSerializable(STATE_STATE, presenter.getState3())
    }

    override fun showProgress() {
        // Two showProgress calls without a hideProgress between them throw IllegalStateException
        // rather than stacking a second dialog.
        check(progressDialog == null) { "trying to show already shown dialog" }
        progressDialog = DProgressDialog.show(requireContext())
    }

    override fun hideProgress() {
        // With no dialog shown this does nothing, so it may be called more than once.
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun showMessage(message: String) {
        showFragmentAlertWithDefaults(message = message)
    }

    override fun goBack() {
        requireActivity().onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results for the request code used by startPayment are handled here; OK does nothing
        // because the final result comes by broadcast, and other result codes go to the base
        // class.
        if (requestCode == REQUEST_CODE_TAP_TO_GO_START_PAYMENT) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                }
                Activity.RESULT_CANCELED -> {
                    // Logs the extras before telling the presenter, so the reason for a cancel
                    // shows in the log.
                    log(data)
                    presenter.onViewDetached2()
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun startPayment(payload: JSONObject) {
        startActivityForResult(
            Intent(ACCEPT_PAYMENT_ACTION).apply {
                // Each payload key becomes an extra of the same name. For example, Amount "12.50"
                // is sent as the Double 12.5, and an Int 3 is sent as an Int.
                payload.keys().forEach { key ->
                    try {
                        val value = payload.get(key)
                        when (value) {
                            is String -> {
                                if (key == AMOUNT_KEY) {
                                    putExtra(key, value.toDouble())
                                } else {
                                    putExtra(key, value)
                                }
                            }
                            is Int -> {
                                putExtra(key, value)
                            }
                            else -> {
                                // Any other value type stops the payment start. This includes a
                                // JSON number that org.json decodes as a Double, such as 12.5
                                // written without quotes.
                                throw IllegalArgumentException("Unexpected ${value}for '$key' in Tap2Go payload")
                            }
                        }
                    } catch (e: JSONException) {
                        // Wraps the JSON error with the key and payment id; see
                        // TapToGoPayloadException for the message.
                        throw TapToGoPayloadException(
                            key,
                            payment.id,
                            e
                        )
                    }
                }
            },
            REQUEST_CODE_TAP_TO_GO_START_PAYMENT
        )
    }

    private fun logPaymentResult(paymentResult: String?, intent: Intent?) {
        // FINISHED goes to presenter.onFinishing, and ERROR goes to presenter.onCheckInError with
        // the error text from the Data extra, which may be null. Any other value is only logged.
        when (paymentResult) {
            PAYMENT_COMPLETED -> {
                presenter.onFinishing()
            }
            PAYMENT_ERROR -> {
                presenter.onCheckInError(intent?.getStringExtra(PAYMENT_ERROR_DATA_KEY))
            }
            else -> log("payment result received: $paymentResult")
        }
    }

    private fun log(str: String) {
        Logger.warnTagged("TAP2GO", str)
    }

    private fun log(intent: Intent?) {
        // Writes every extra as "key = value", joined with commas; an intent without extras logs
        // "nothing".
        log(intent?.extras?.keySet()?.joinToString { "$it = ${intent?.extras?.get(it)}" } ?: "nothing")
    }

    override fun showState(iconResId: Int, title: String, body: String, buttons: List<CardCheckInView.Button>) {
        icon.setImageResource(iconResId)
        // A resource id of 0 hides the icon.
        icon.setVisible(iconResId != 0)
        this.title.text = title
        this.body.text = body
        // Cleared first so each call shows exactly the buttons passed in, with none left over from
        // an earlier state.
        buttonArea.removeAllViews()
        buttons.forEach { button ->
            (layoutInflater.inflate(
                R.layout.fragment_check_in_delayed_card_button,
                buttonArea,
                false
            ) as TextView).let { buttonView ->
                buttonView.text = button.text
                buttonView.setOnClickListener {
                    presenter.handleAction(button.action)
                }
                buttonArea.addView(buttonView)
            }
        }
    }

    override fun onBackPressed(): Boolean = presenter.isNotSucceeded()

    /**
     * Only the notification action is handled; its Notification extra carries the FINISHED or
     * ERROR result.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                NOTIFICATION_ACTION -> {
                    log(intent)
                    logPaymentResult(intent?.getStringExtra(NOTIFICATION_DATA_KEY), intent)
                }
            }
        }
    }

    /**
     * Locale.US keeps the id in ASCII digits whatever the device locale. Payment 42 with key
     * Amount gives "Can't handle 'Amount' in #42".
     */
    class TapToGoPayloadException(key: String, paymentId: Int, cause: Throwable) :
        RuntimeException(
            String.format(
                Locale.US,
                "Can't handle '%s' in #%d",
                key,
                paymentId
            ),
            cause
        )

    companion object {

        /**
         * Writes every value that the payment property and paidWaitingMinutes later read back, so
         * the fragment can be rebuilt from its arguments after recreation.
         */
        fun newInstance(payment: CodPayment.Card, paidWaitingMinutes: Int?): Fragment {
            return CardCheckInFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARGUMENTS_PAID_WAITING_MINUTES, paidWaitingMinutes ?: Int.MIN_VALUE)
                    putInt(ARGUMENTS_PAYMENT_ID, payment.id)
                    putString(ARGUMENTS_PAYMENT_PAYLOAD, payment.data.toString())
                    putString(ARGUMENTS_PAYMENT_ORDER_ID, payment.orderId)
                    putString(ARGUMENTS_PAYMENT_ADDRESS_ID, payment.addressId)
                }
            }
        }

        /**
         * The action and extra names below are the strings shared with the external payment app,
         * so they must match what that app sends and expects.
         */
        private const val NOTIFICATION_ACTION = "com.tap2go.softpos.payment.NOTIFICATION"
        private const val NOTIFICATION_DATA_KEY = "Notification"
        /**
         * Must match the check in onActivityResult, or the payment app's result goes to the base
         * class.
         */
        private const val REQUEST_CODE_TAP_TO_GO_START_PAYMENT = 2
        private const val ARGUMENTS_PAID_WAITING_MINUTES = "args.paid-waiting-minutes"
        private const val ARGUMENTS_PAYMENT_ID = "args.payment.id"
        private const val ARGUMENTS_PAYMENT_PAYLOAD = "args.payment.payload"
        private const val ARGUMENTS_PAYMENT_ORDER_ID = "args.payment.order.id"
        private const val ARGUMENTS_PAYMENT_ADDRESS_ID = "args.payment.address.id"
        private const val STATE_STATE = "state.card-check-in-state"
        private const val ACCEPT_PAYMENT_ACTION = "com.tap2go.softpos.acceptpayment"
        private const val PAYMENT_COMPLETED = "FINISHED"
        private const val PAYMENT_ERROR = "ERROR"
        private const val PAYMENT_ERROR_DATA_KEY = "Data"
        private const val AMOUNT_KEY = "Amount"
    }
}
