/*
 * Shows the information tab of an order screen as a list, with an OrderInformationAdapter filling
 * a RecyclerView from the client order and an optional contractor order. Each time the fragment
 * starts, it rebinds both orders, redraws the list when pending check-ins for the order change or
 * the connection changes, and starts the adapter's model refresh; onStop undoes the listener and
 * refresh work. Order changes from the host come in through onOrderChanged, and onOrderRefresh
 * only redraws. Phone numbers tapped in the list come back through phoneNumberClickListener, which
 * offers copy, call and, for direct numbers, SMS in a dialog.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.setDimmed
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.orders.BaseOrderActivity
import com.zenberel.delivery.ui.orders.OrderDetailsView
import com.zenberel.utils.startCallIntent

import navigation2.DirectionsNavigationApp


import javax.inject.Inject

import navigator.NavigatorSettings

import wellador.PhoneCallsTracker

import phoneformat.PhoneFormatProvider

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.SingleChoiceAlertDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderDetailsContactTap
import ru.mibetec.model.analytics.screens.OrderInformationScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.local.Order

import app.base.Schedulers

/**
 * The injected fields must be set before orderInformationAdapter is first read, because its lazy
 * initializer reads most of them.
 */
class OrderInformationFragment : OrderDetailsTabFragment() {

    @Inject
    lateinit var country: Country

    @Inject
    lateinit var manager: AuthorizationManager

    @Inject
    lateinit var appConfigProvider: AppConfigRepository

    @Inject
    lateinit var dateFormatterContract: DateFormatterApi

    @Inject
    lateinit var contractProvider: ContractProvider

    @Inject
    lateinit var navigatorProvider: NavigatorSettings

    @Inject
    lateinit var strings: StringResources

    @Inject
    lateinit var phoneFormatProviderContract: PhoneFormatProvider

    @Inject
    lateinit var codPaymentProvider: CodPaymentProvider

    @Inject
    lateinit var phoneCallsTrackingProvider: PhoneCallsTracker

    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    @Inject
    lateinit var apiTemplateFormatter: ApiTemplateFormatter

    @Inject
    lateinit var checkInProvider: CheckInProvider

    /**
     * Given to the adapter as its callback for phone-number taps; oid is the order id for
     * analytics and pid, when present, is passed to call tracking.
     */
    private val phoneNumberClickListener = object : PhoneClickListener {

        override fun showPhoneNumberActions(oid: String, pid: String?, numbers: List<PhoneNumber>) {
            // With exactly one number the action dialog opens directly; any other count, including
            // an empty list, goes through a chooser first.
            if (numbers.size == 1) {
                showPhoneNumberActionsDialog(oid, pid, numbers.single())
            } else {
                val items = numbers
                        .map { phoneNumber ->
                            val text = phoneFormatProviderContract.phoneFormatter.formatForDisplay(phoneNumber.raw)!!
                            SingleChoiceLayout.Item(title = StringValue.Raw(text))
                        }
                // No row is preselected (-1), and the chosen index maps back into numbers because
                // items was built from numbers in the same order.
                SingleChoiceAlertDialog(
                        context = requireContext(),
                        title = getString(R.string.select_phone_number),
                        items = items,
                        initialIndex = -1,
                        onItemSelected = { selectedItemIndex -> showPhoneNumberActionsDialog(oid, pid, numbers[selectedItemIndex]) }
                ).show()
            }
        }

        private fun showPhoneNumberActionsDialog(oid: String, pid: String?, phoneNumber: PhoneNumber) {
            val builder = AlertDialogBuilder()
                    .setTitleRes(R.string.select_action)
                    .setFlatButtonRes(R.string.cancel, null)

            val container = LinearLayout(context)
            container.orientation = LinearLayout.VERTICAL
            // The dialog is created before the buttons because the copy action's lambda refers to
            // it in order to dismiss it; buttons are added to the container afterwards.
            val dialog = DAlertDialog(requireContext(), builder.create(), container)

            val buttons = mutableListOf<View>()
            buttons.add(createActionView(R.string.copy) {
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The raw value gets a leading "+", so a raw value of 821012345678 is copied as
                // +821012345678.
                clipboard.text = "+" + phoneNumber.raw
                dialog.dismiss()
            })
            // Unlike copy, the call and SMS actions leave the dialog open.
            buttons.add(createActionView(R.string.call) { callPhoneNumber(oid, pid, phoneNumber) })

            // SMS can only be sent to a direct (unmasked) number
            if (phoneNumber is PhoneNumber.Direct) {
                buttons.add(createActionView(R.string.order_details_client_action_send_sms) { sendSms(phoneNumber) })
            }

            for (button in buttons) {
                container.addView(button)
            }

            dialog.show()
        }

        // The analytics event is logged before the call starts, and the call is tracked only when
        // pid is not null.
        private fun callPhoneNumber(oid: String, pid: String?, phoneNumber: PhoneNumber) {
            Analytics.logEvent(OrderDetailsContactTap(oid))
            startCall(phoneNumber)
            if (pid != null) phoneCallsTrackingProvider.trackCall(phoneNumber.raw, pid)
        }

        // Each action is a plain clickable row with a 48dp minimum height, 8dp side padding,
        // vertically centred text and the list selector background.
        private fun createActionView(@StringRes textRes: Int, action: () -> Unit) = TextView(context).apply {
            setText(textRes)
            minHeight = this@OrderInformationFragment.fragmentDpToPxInt(48)
            setPadding(
                    this@OrderInformationFragment.fragmentDpToPxInt(8), 0,
                    this@OrderInformationFragment.fragmentDpToPxInt(8), 0
            )
            gravity = Gravity.CENTER_VERTICAL
            setTextColor(this@OrderInformationFragment.context!!.getColorCompat(R.color.text_dark_gray))
            setBackgroundResource(R.drawable.list_selector)
            setOnClickListener { action() }
        }

        private fun startCall(phoneNumber: PhoneNumber) {
            requireActivity().startCallIntent(phoneNumber)
        }

        private fun sendSms(phoneNumber: PhoneNumber) {
            try {
                // The SMS intent uses an "sms" URI built from the same "+"-prefixed number as the
                // copy action.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "+" + phoneNumber.raw, null)))
            } catch (e: ActivityNotFoundException) {
                // If no installed app can handle the intent, an error snackbar is shown instead of
                // letting the exception escape.
                SnackbarPlus.create(
                        activity = requireActivity(),
                        style = SnackbarPlus.Style.ERROR,
                        title = getString(R.string.order_details_client_action_send_sms_error)
                ).show()
            }
        }
    }

    /**
     * Read from the AuthorizationManager singleton rather than the injected manager; the !! throws
     * if no courier is set at the moment the adapter is first built.
     */
    private val currentCourierWrapper: CourierWrapper by lazy { AuthorizationManager.getInstance().courier!! }

    /**
     * Built once, on first access, so it must first be used while the fragment is attached. It
     * captures order and activityOrder as they were then; later changes reach it through
     * updateOrders. The host activity must be both an OrderDetailsActivity and an
     * OrderDetailsView, or a cast throws.
     */
    private val orderInformationAdapter: OrderInformationAdapter by lazy {
        // The activity casts and the method references run once, when the adapter is built. The
        // arrive button is enabled when at least one configured navigator is a
        // DirectionsNavigationApp.
        OrderInformationAdapter(
                context = requireContext(),
                manager = manager,
                strings = strings,
                order = order,
                previousOrderVersion = activityOrder,
                country = country,
                wrapper = currentCourierWrapper,
                apiTemplateFormatter = apiTemplateFormatter,
                currencyFormatUtils = currencyFormatUtils,
                canShowFullRoute = appConfigProvider.clientConfig.canShowFullRoute,
                isArriveButtonEnabled = navigatorProvider.navigators.filterIsInstance<DirectionsNavigationApp>().isNotEmpty(),
                phoneNumberClickListener = phoneNumberClickListener,
                phoneFormatUtils = phoneFormatProviderContract.phoneFormatter,
                appConfigProvider = appConfigProvider,
                dateFormatterContact = dateFormatterContract,
                codPaymentProvider = codPaymentProvider,
                checkInProvider = checkInProvider,
                onInstructionPressed = (activity as OrderDetailsActivity)::trackCardCheckIn,
                onAbandonPressed = (activity as BaseOrderActivity)::showOrderStatus
        )
    }

    /**
     * contractorOrder is passed on as the second order, the same slot that onStart fills from
     * activityOrder.
     */
    override fun onOrderChanged(order: Order, contractorOrder: Order?) {
        bindOrders(order, contractorOrder)
    }

    /**
     * This only redraws the current data; it does not pass new orders or change the address-diff
     * state.
     */
    override fun onOrderRefresh() {
        orderInformationAdapter.notifyChanged()
    }

    private fun bindOrders(clientOrder: Order, contractorOrder: Order?) {
        // Address diff is shown only while an active contractor order still waits for its contract
        val isContractLoaded = contractorOrder == null || clientOrder.type == Order.Type.COMPLETED || contractProvider.isContractLoaded
        orderInformationAdapter.setAddressDiffEnabled(!isContractLoaded)
        // Dimming is only cleared here, never set; view is null when this runs before
        // onCreateView, and the call is then skipped.
        if (isContractLoaded) view?.setDimmed(false)
        // Orders are updated before notifyChanged so that the redraw uses the new data.
        orderInformationAdapter.updateOrders(clientOrder, contractorOrder)
        orderInformationAdapter.notifyChanged()
    }

    override val tab: OrderDetailsActivity.Tab
        get() = OrderDetailsActivity.Tab.INFORMATION

    /**
     * The analytics screen is keyed by the current order's id.
     */
    override fun getScreen(): Screen = OrderInformationScreen(order.id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.order_information_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter's first read here usually triggers its lazy build, so the fragment must be
        // attached by this point.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = orderInformationAdapter
    }

    override fun onStart() {
        super.onStart()
        // Orders are rebound on every start because they may have changed while the fragment was
        // stopped.
        bindOrders(order, activityOrder)
        checkInProvider.observePendingCheckIns(order.id)
                .observeOn(Schedulers.mainScheduler)
                .subscribe { orderInformationAdapter.notifyChanged() }
                .disposeOnStop()
        // Paired with removeListener in onStop, so the listener is registered only while the
        // fragment is started.
        InternetConnection.addListener(connectionListener)
        // Paired with stopRefresh in onStop.
        orderInformationAdapter.refreshModels()
    }

    override fun onStop() {
        super.onStop()
        InternetConnection.removeListener(connectionListener)
        orderInformationAdapter.stopRefresh()
    }

    /**
     * Property initializers run when the fragment is constructed, so this listener is ready before
     * onStart, even though it is declared after it.
     */
    private val connectionListener = InternetConnection.ConnectionListener {
        orderInformationAdapter.notifyChanged()
    }

    /**
     * Returns true only when the list can still scroll up, meaning it is not at its top;
     * requireView throws if the view does not exist.
     */
    override fun canShowTab() = requireView().findViewById<RecyclerView>(R.id.recyclerView).canScrollVertically(-1)

    companion object {

        // Takes no arguments; the order comes from the base tab fragment and its host activity.
        @JvmStatic
        fun newInstance() = OrderInformationFragment()
    }
}
