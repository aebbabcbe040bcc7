/*
 * Builds the order detail screen as a RecyclerView list: createModels turns the current Order,
 * plus the previous version when there is one, into an ordered list of view items, and the
 * registered adapter delegates choose a view for each item by its type. The per-address rows come
 * from the build helpers, which compare the old and new versions to mark changed rows and, when
 * address diff is on, put deleted addresses back at their former positions. The shared mutable
 * state is small. The address-diff and price-expanded flags feed the next model build, and a
 * main-thread handler re-binds the abandon item every five seconds until stopRefresh is called or
 * a model list without that item arrives.
 */
package com.zenberel.delivery.ui.orders.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.delivery.korea.R
import com.zenberel.delivery.localization.money.Points
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierUiState
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.priceheader.priceHeaderAdapterDelegate as createPriceHeaderAdapterDelegate
import com.zenberel.delivery.ui.orders.BaseOrderActivity
import com.zenberel.delivery.ui.orders.OrderTextFormatter
import com.zenberel.delivery.ui.orders.detail.delegates.createAbandonDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createAddressAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.backPaymentAdapterDelegate as createBackPaymentAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.clientAdapterDelegate as createClientAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.codAdapterDelegate as createCodAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createCommissionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createDenyReasonAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createInformationPlateAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.createNoInternetConnectionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.orderDescriptionViewItemDelegate as createOrderDescriptionAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.orderDetailAdapterDelegate as createOrderDetailAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.editOrderAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.generalDetailsAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.pendingActionsAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.privateNoteViewItemDelegate as privateNoteAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.showRouteAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.delegates.spaceAdapterDelegate
import com.zenberel.delivery.ui.orders.detail.items.AddressState
import com.zenberel.delivery.ui.orders.detail.items.CommissionViewItem
import com.zenberel.delivery.ui.orders.formatDistance
import com.zenberel.delivery.ui.orders.orderDisplayName



import java.math.BigDecimal
import java.net.URL
import java.util.Locale

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.CommissionDetails
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderAbandonState
import ru.mibetec.model.order.local.OrderInstruction
import ru.mibetec.model.order.local.formatRatingChange

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import ru.mibetec.base.formatter.templates.DetailIconMapper

import app.orderdetails.items.AbandonViewItem
import app.orderdetails.items.AddressDiff
import app.orderdetails.items.AddressViewItem
import app.orderdetails.items.BackPaymentViewItem
import app.orderdetails.items.CodPaymentItem
import app.orderdetails.items.ContactItem
import app.orderdetails.items.DenyReasonViewItem as DenyReasonItem
import app.orderdetails.items.EditOrderItem
import orderitems.NoInternetItem
import orderitems.NotesFactory
import app.orderdetails.items.NotesItem
import app.orderdetails.items.OrderDescriptionDiff
import app.orderdetails.items.OrderDescriptionItem
import app.orderdetails.items.OrderDetailItem
import orderitems.OrderDiff
import app.orderdetails.items.OrderInfoItem
import app.orderdetails.items.PaymentDiff
import app.orderdetails.items.ShowRouteItem
import app.orderdetails.items.SpaceItem

import listitem.IconHintListItem
import listitem.IconTextListItem
import listitem.ItemListItem
import listitem.NoteListItem
import listitem.PointListItem
import listitem.TextColorListItem

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

import com.zenberel.delivery.localization.money.PointsFormatter

/**
 * Callbacks are shared between delegates. onInstructionPressed goes to both the COD and the
 * general-details delegates, and phoneNumberClickListener goes to both the address and the client
 * delegates, so one handler serves taps from several blocks.
 */
internal class OrderInformationAdapter(
    context: Context,
    private val manager: AuthorizationManager,
    private val strings: StringResources,
    order: Order,
    previousOrderVersion: Order?,
    private val country: Country,
    wrapper: CourierWrapper,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val isArriveButtonEnabled: Boolean,
    private val canShowFullRoute: Boolean,
    phoneNumberClickListener: PhoneClickListener,
    private val phoneFormatUtils: PhoneFormatter,
    private val appConfigProvider: AppConfigRepository,
    private val dateFormatterContact: DateFormatterApi,
    private val codPaymentProvider: CodPaymentProvider,
    private val checkInProvider: CheckInProvider,
    onInstructionPressed: (CardCheckInEvents.Name, String) -> Unit,
    onAbandonPressed: (OrderAbandonState) -> Unit
    ) : BaseOrderAdapter(context, strings, order, previousOrderVersion, wrapper) {

    /**
     * Read only while models are built, by createModels and buildAddressModel. Changing it has no
     * effect on items that were already built; it only shapes the next model list.
     */
    private var addressDiffEnabled = false

    /**
     * Holds the price header's expanded state across rebuilds. The delegate writes it through
     * onPriceExpandedChanged, and buildPriceHeader passes it into each new PriceHeaderViewItem, so
     * a refresh does not collapse an expanded header.
     */
    private var priceExpanded = false

    /**
     * Every item class that createModels adds must be accepted by one of these delegates. The
     * adapter-delegates library fails when no delegate matches an item, so a new item type needs a
     * delegate registered here.
     */
    private val adapterDelegatesManager = AdapterDelegatesManager(
        createAbandonDelegate(strings, onAbandonPressed),
        createAddressAdapterDelegate(currencyFormatUtils, phoneNumberClickListener),
        createBackPaymentAdapterDelegate(),
        createClientAdapterDelegate(phoneNumberClickListener),
        createCodAdapterDelegate(country, onInstructionPressed),
        createCommissionAdapterDelegate(),
        createDenyReasonAdapterDelegate(),
        editOrderAdapterDelegate(),
        generalDetailsAdapterDelegate(onInstructionPressed),
        createInformationPlateAdapterDelegate(),
        createNoInternetConnectionAdapterDelegate(),
        createOrderDescriptionAdapterDelegate(),
        createOrderDetailAdapterDelegate(),
        pendingActionsAdapterDelegate(),
        createPriceHeaderAdapterDelegate(::onPriceExpandedChanged),
        privateNoteAdapterDelegate(),
        showRouteAdapterDelegate(),
        spaceAdapterDelegate()
    )

    /**
     * Index of the AbandonViewItem in the last list passed to applyModels, or -1 when there is
     * none. Only refreshRunnable reads it.
     */
    private var activePosition = -1

    /**
     * Uses the main looper so that notifyItemChanged runs on the UI thread, which RecyclerView
     * requires.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val refreshRunnable = object : Runnable {
        override fun run() {
            // With no abandon item, the runnable returns without reposting itself, so the refresh
            // loop ends by itself.
            if (activePosition < 0) return
            notifyItemChanged(activePosition)
            // Reposts itself, so the abandon row is re-bound every 5000 ms for as long as
            // activePosition is non-negative. stopRefresh is the only way to end the loop while an
            // abandon item exists.
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * The first model build happens during construction, so every field above, including the
     * delegate manager and the handler, must already be initialised at this point.
     */
    init {
        updateModels()
    }

    /**
     * Formats one commission line. The amount goes through the currency formatter, and the title
     * gets an em dash and a space in front of it. The two flags mark the total row and the payment
     * row for the delegate.
     */
    private fun buildCommissionRow(
        details: CommissionDetails.PaymentDetails,
        utils: CurrencyFormatUtils,
        isTotal: Boolean,
        isPayment: Boolean
    ): CommissionViewItem.Row {
        // Formats the amount only; the title is used as given after the dash prefix.
        val totalValue = utils.format(details.amount)
        return CommissionViewItem.Row(totalValue, "— " + details.title, isTotal, isPayment)
    }

    /**
     * Produces the cash-on-delivery block only when all three conditions hold: the order has
     * started or finished, a COD payment photo is required, and a courier wrapper is present.
     * Otherwise it returns null and createModels adds nothing.
     */
    private fun buildCodPaymentModel(order: Order, wrapper: CourierWrapper?): CodPaymentItem? {
        if (!order.isStartedOrFinished || !order.isCourierCodPaymentPhotoRequired || wrapper == null) {
            return null
        }

        // Without a card number the COD block is not shown
        val cardNumber = wrapper.model.bankCardNumber ?: return null

        // The COD step counts as done once a photo URL exists or the whole order is COMPLETED.
        // This single flag drives the empty state, isRequested and the link visibility.
        val isCompleted = !order.courierCodPaymentPhotoUrl.isNullOrBlank() ||
                order.type == Order.Type.COMPLETED

        // Three states. Done gives Empty. All addresses finished but unpaid gives Text. Still
        // delivering gives Hint. Both of the last two carry the formatter's empty value.
        val textUi = when {
            isCompleted -> CourierUiState.Empty
            order.areAddressesFinished() -> CourierUiState.Text(currencyFormatUtils.emptyValue)
            else -> CourierUiState.Hint(currencyFormatUtils.emptyValue)
        }

        val paymentAmount = currencyFormatUtils.format(order.detailCurrencyCourierCodPayment)
        // A photo wins over the COMPLETED status. A completed order with a photo gets the cash
        // wording, and one without a photo gets the link wording. The to-do text does not include
        // the amount.
        val subtitle = if (!order.courierCodPaymentPhotoUrl.isNullOrBlank()) {
            resources.getFormattedString(R.string.order_details_cod_pay_to_client_done_cash, paymentAmount)
        } else if (order.type == Order.Type.COMPLETED) {
            resources.getFormattedString(R.string.order_details_cod_pay_to_client_done_link, paymentAmount)
        } else {
            resources.getString(R.string.order_details_cod_pay_to_client_todo)
        }

        // Bolds the amount inside the subtitle, or the whole subtitle if the amount is absent,
        // which is always the case for the to-do text. For example, a 20-character subtitle with a
        // 5-character amount at index 4 bolds 4 to 9, and a subtitle without the amount bolds 0 to
        // 20.
        val start = subtitle.indexOf(paymentAmount).takeIf { it != -1 } ?: 0
        val end = if (subtitle.indexOf(paymentAmount) == -1) subtitle.count() else start + paymentAmount.count()
        val stylizedSubtitle = SpannableStringBuilder(subtitle).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Offer TapToGo only to those who can support it
        val tapToGoInstructionsUrl = if (codPaymentProvider.isDeviceSupported()) {
            order.tapToGoPaymentInstructionUrl
        } else {
            null
        }

        // isRequested and isShowLinkVisible are both the inverse of isCompleted. createModels uses
        // isRequested to move scrollPosition to this block.
        return CodPaymentItem(
            textUi,
            order.areAddressesFinished(),
            isRequested = !isCompleted,
            cardNumber = cardNumber,
            cardHolder = wrapper.model.bankCardHolder,
            isShowLinkVisible = !isCompleted,
            subtitle = stylizedSubtitle,
            orderId = order.id,
            tapToGoInstructionsUrl = tapToGoInstructionsUrl
        )
    }

    /**
     * Builds the commission block from the new order's commissionDetails and returns null when
     * there are none. The old version is used only to decide whether to animate. The description,
     * button and instructions URL depend on the country and on whether the courier has a bank card
     * linked.
     */
    private fun buildCommissionItem(
        newOrderVersion: Order,
        oldOrderVersion: Order?,
        appClientConfig: AppConfig,
        appServerConfig: AppServerConfig,
        country: Country,
        wrapper: CourierWrapper,
        strings: StringResources,
        utils: CurrencyFormatUtils
    ): CommissionViewItem? {
        val commission = newOrderVersion.commissionDetails ?: return null
        // The linked-card check uses the wrapper passed in, not the courier from the authorization
        // manager.
        val hasBankCardLinked = wrapper.model.bankCards.isNotEmpty()
        val commissionBankAccount = appClientConfig.orderDetailsCommissionTransferAccount

        // The optional total row goes first and is flagged as the total.
        val alivePeriodRow: CommissionViewItem.Row? = commission.total?.let {
            buildCommissionRow(
                it, utils,
                true, false
            )
        }
        val alivePeriodRows: List<CommissionViewItem.Row> = listOfNotNull(alivePeriodRow)
        // Rows appear in this order: total if present, then each detalization entry, then the
        // single payment row. For example, a total with two detalization entries gives four rows:
        // total, d1, d2, payment.
        val commissionRows: List<CommissionViewItem.Row> =
            commission.detalization.map {
                buildCommissionRow(
                    it,
                    utils,
                    false,
                    false
                )
            }
        val paymentRow: List<CommissionViewItem.Row> = listOf(
            buildCommissionRow(
                commission.payment,
                utils,
                false,
                true
            )
        )
        val commissionAndPaymentRows: List<CommissionViewItem.Row> = commissionRows + paymentRow
        val resultList: List<CommissionViewItem.Row> = alivePeriodRows + commissionAndPaymentRows

        // Paid off means all addresses are finished and both the back-payment and the COD photo
        // steps are complete. An empty address list passes the all() check.
        val orderPaidOff = newOrderVersion.addresses.all {
            it.isFinished
        } && newOrderVersion.isBackpaymentCompelete && newOrderVersion.isCourierCodPaymentPhotoComplete
        val state = if (orderPaidOff) {
            CourierUiState.Text(utils.emptyValue)
        } else {
            CourierUiState.Hint(utils.emptyValue)
        }
        // Written as a when expression with no else branch, so it must list every Country value.
        // Adding a country to the enum breaks compilation here until this branch and the button
        // branch below handle it.
        val description = when (country) {
            Country.IN,
            Country.PH,
            Country.MY,
            Country.ID,
            Country.KR -> {
                strings.getString(R.string.order_details_commission_automatic_deduction_hint)
            }
            // For RU, the automatic-deduction hint is shown only when no card is linked, which
            // matches the button below offering card linking in that case.
            Country.RU -> {
                if (hasBankCardLinked) {
                    null
                } else {
                    strings.getString(R.string.order_details_commission_automatic_deduction_hint)
                }
            }
            Country.VN,
            Country.MX,
            Country.TR -> {
                // For VN, MX and TR, the transfer hint is shown only when the client config
                // supplies an account, which is inserted into the template under the key
                // "account".
                if (commissionBankAccount != null) {
                    strings.getTemplateString(
                        R.string.order_details_commission_transfer_money_to_pay_hint,
                        "account" to commissionBankAccount
                    )
                } else {
                    null
                }
            }
            Country.BR -> {
                strings.getString(R.string.order_details_commission_cashless_order_to_pay_hint)
            }
        }

        // For RU, the button offers card linking only when no card is linked. The IN, PH, MY, ID
        // and KR group always gets a top-up button, and BR, VN, MX and TR never get one.
        val button = when (country) {
            Country.RU -> {
                if (hasBankCardLinked) {
                    null
                } else {
                    CommissionViewItem.Button(
                        strings.getString(R.string.order_details_commission_link_bank_card_btn),
                        CommissionViewItem.Target.PROFILE_BANK_CARD_LINKING
                    )
                }
            }
            Country.IN,
            Country.PH,
            Country.MY,
            Country.ID,
            Country.KR -> {
                CommissionViewItem.Button(
                    strings.getString(R.string.order_details_commission_top_up_btn),
                    CommissionViewItem.Target.TOP_UP
                )
            }
            Country.BR,
            Country.VN,
            Country.MX,
            Country.TR -> {
                null
            }
        }

        // The instructions URL is hidden only for a RU courier with a linked card. java.net.URL
        // throws MalformedURLException for a malformed config string, which would abort the model
        // build.
        val balanceTopUpInstructionsUrl =
            if (hasBankCardLinked && country == Country.RU) {
                null
            } else {
                appServerConfig.balanceTopUpInstructionsUrl?.let { URL(it) }
            }

        // Animates only when a previous version exists and its commissionDetails are not equal to
        // the current ones.
        val animate = oldOrderVersion != null && oldOrderVersion.commissionDetails != commission
        return CommissionViewItem(
            state,
            resultList,
            description,
            button,
            balanceTopUpInstructionsUrl,
            country,
            animate,
            orderPaidOff
        )
    }

    /**
     * Adds the near-door row only for contactless addresses. activated marks it as changed from
     * the previous version.
     */
    private fun buildContactlessItem(address: Address, activated: Boolean): IconTextListItem? {
        if (address.isContactlessDelivery) {
            return IconTextListItem(
                R.drawable.ic_near_door,
                resources.getString(
                    R.string.order_details_address_contactless_delivery
                ),
                activated,
                buildItemId(address, "contactless")
            )
        }
        return null
    }

    /**
     * Shows the amount held from the courier only when the hold is positive and the logged-in
     * courier from the authorization manager has at least one bank card.
     */
    private fun buildHoldingsText(order: Order): SpannableStringBuilder? {
        val courier = manager.getCourier()

        val detailCurrencyToHold: BigDecimal = order.detailCurrencyToHold
        val isHoldingAvailable = detailCurrencyToHold
                .isPositive() && courier != null && courier.model.bankCards.isNotEmpty()
        if (!isHoldingAvailable) {
            return null
        } else {
            val sb = SpannableStringBuilder()
            // The label and a space come first, so the spans below start exactly where the amount
            // starts. For example, a 7-character label gives start 8.
            sb.append(context.getString(R.string.credit_holdings)).append(" ")
            val start = sb.length
            val holdingsText = currencyFormatUtils.format(order.detailCurrencyToHold)
            sb.append(holdingsText)
            // Bold and dark gray cover only the formatted amount, not the label.
            sb.setSpan(StyleSpan(Typeface.BOLD), start, sb.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            val color = context.getColorCompat(R.color.text_dark_gray)
            sb.setSpan(ForegroundColorSpan(color), start, sb.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            return sb
        }
    }

    /**
     * Returns a row only when the date-time window is visible and the formatter produces non-empty
     * text. A hidden window yields an empty string, and therefore null.
     */
    private fun buildDateTimeItem(address: Address, activated: Boolean): IconTextListItem? {
        // A start marked empty is passed as null, so the interval shows only the finish time.
        val start = if (address.isEmptyTimeStart) null else address.courierStartDateTime
        val time: CharSequence = if (address.isDateTimeWindowVisible) {
            dateFormatterContact.formatDateTimeInterval(
                DateFormatter.IntervalFormat.FULL,
                start,
                address.courierFinishDateTime
            )
        } else {
            ""
        }
        return if (time.isNotEmpty()) {
            IconTextListItem(R.drawable.ic_order_details_date_time, time, activated, buildItemId(address, "time"))
        } else {
            null
        }
    }

    /**
     * Without a start date, the localized "today" string is used. For RU, the result is lowercased
     * with the US locale helper.
     */
    private fun formatStartDate(order: Order): String {
        val startOrderDate = order.startDate?.let {
            dateFormatterContact.formatDateTime(DateFormatter.Format.DATE_SMART, it)
        } ?: context.getString(R.string.today)
        return if (country == Country.RU) startOrderDate.toLowerCaseUs() else startOrderDate
    }

    /**
     * Builds the header that is added only when the old header is enabled in the client config.
     * Buyout is offered only when the amount is positive and the order is ACTIVE.
     */
    private fun buildOrderHeader(order: Order) = with(order) {
        OrderDescriptionItem(
            type,
            this.orderDisplayName(strings),
            formatStartDate(this),
            isDenied,
            denyReason,
            privateNote = privateNote,
            mibetecNote = mibetecNote,
            holdingsText = buildHoldingsText(this),
            isBackpaymentAvailable = isBackpaymentPhotoRequired,
            isBackpaymentCompelete = isBackpaymentCompelete,
            isBuyoutAvailable = buyout.isPositive() && type == Order.Type.ACTIVE,
            order = this@with,
            orderDiff = OrderDescriptionDiff.calculateDiff(this@with, previousOrder)
        )
    }

    /**
     * The tap-to-go URL follows the same device gate as the COD block. The OrderDiff is built only
     * when a previous version exists, so a first-time view carries no diff.
     */
    private fun buildOrderInfo(order: Order, previousOrderVersion: Order?) = with(order) {
        OrderInfoItem(
            orderName = matter,
            matterNote = matterNote,
            instructionsText = buildInstructionsText(note, instructions),
            isCarRequired = isCarRequared,
            isLiftingRequired = isLiftingRequared,
            totalWeight = totalWeightLabel,
            orderId = id,
            tapToGoInstructionsUrl = if (codPaymentProvider.isDeviceSupported()) {
                tapToGoPaymentInstructionUrl
            } else {
                null
            },
            orderDiff = if (previousOrderVersion != null) OrderDiff(this@with, previousOrderVersion) else null
        )
    }

    /**
     * NOT_DEFINED gives no row. Any meeting type other than the two handled ones throws
     * IllegalStateException while models are built.
     */
    private fun buildMeetingTypeItem(address: Address, activated: Boolean): IconHintListItem? = when (address.meetingType) {
        Order.MeetingType.NOT_DEFINED -> null
        Order.MeetingType.DOOR_TO_DOOR -> IconHintListItem(
            R.drawable.ic_door_to_door,
            R.string.meeting_type_door_to_door,
            activated
        )
        Order.MeetingType.HOUSE_TO_HOUSE -> IconHintListItem(
            R.drawable.ic_house_to_house,
            R.string.meeting_type_house_to_house,
            activated
        )
        else -> throw IllegalStateException("type ${address.meetingType} not handled")
    }

    private fun getNoContactName(strings: StringResources): String {
        return strings.getString(R.string.order_details_contact_no_name)
    }

    /**
     * Picks at most one hint per address, in priority order: the wait-compensation text when it
     * should show and is non-empty, otherwise the check-in description, otherwise nothing.
     */
    @SuppressLint("StringFormatInvalid")
    private fun buildAddressHint(order: Order, address: Address): TextColorListItem? {
        val textColor = context.getColorCompat(R.color.text_primary)

        val waitCompensationContainer = buildWaitCompensationText(address)
        val shouldShowWaitCompensation = shouldShowWaitCompensation(order, address, isArriveButtonEnabled)
        // The wait-compensation row carries the point_complete label as a third argument; the
        // check-in row does not.
        if (shouldShowWaitCompensation && waitCompensationContainer.isNotEmpty()) {
            return TextColorListItem(
                waitCompensationContainer,
                textColor,
                resources.getString(R.string.point_complete)
            )
        }

        val addressCheckInDescription = OrderTextFormatter.buildAddressCheckInDescription(
            context,
            checkInProvider,
            address,
            order
        )
        if (addressCheckInDescription?.isNotEmpty() == true) {
            return TextColorListItem(addressCheckInDescription, textColor)
        }

        return null
    }

    /**
     * Animates when a previous version exists and either the payment details or the bonus details
     * differ from it. The expanded flag is read from the adapter field so it survives rebuilds.
     */
    private fun buildPriceHeader(order: Order, previousOrderVersion: Order?): PriceHeaderViewItem {
        val animate = previousOrderVersion != null &&
                (
                        order.paymentDetails != previousOrderVersion.paymentDetails ||
                                order.bonusDetails != previousOrderVersion.bonusDetails
                        )
        return PriceHeaderViewItem(
            order,
            apiTemplateFormatter,
            priceExpanded,
            animate
        )
    }

    private fun buildNotesItem(order: Order): NotesItem? {
        // The notes block appears only when at least one of the private note and the service note
        // is non-blank.
        if (order.privateNote.isNullOrBlank() && order.mibetecNote.isNullOrBlank()) return null

        return NotesItem(
            order.type,
            order.privateNote,
            order.mibetecNote,
            notesDiff = NotesFactory.Creator.create(order, previousOrder)
        )
    }

    /**
     * Returns null when the formatter gives null or blank text, so addresses with nothing to take
     * get no row.
     */
    private fun buildTakingItem(order: Order, address: Address, activated: Boolean): IconTextListItem? {
        val takingItemText = OrderTextFormatter.formatOrderTakingAmount(context, order, address, currencyFormatUtils)
        return if (takingItemText.isNullOrBlank()) {
            null
        } else {
            IconTextListItem(
                R.drawable.ic_order_details_taking,
                takingItemText,
                activated,
                buildItemId(address, "taking")
            )
        }
    }

    /**
     * Makes stable row IDs from the address sequence and a postfix. For example, sequence 2 with
     * postfix "note" gives "address2_note".
     */
    private fun buildItemId(address: Address, postfix: String) = "address" + address.sequence + "_" + postfix

    /**
     * Returns an empty string when there is no positive compensation. Otherwise it wraps the
     * amount in one of two templates, choosing the auto-payment wording when paid waiting is
     * handled automatically.
     */
    private fun buildWaitCompensationText(address: Address): String {
        return with(address) {
            val compensationString = formatCompensation(waitCompensationAmountMoney, waitCompensationAmountPoints)
            when {
                compensationString.isEmpty() -> ""
                order.isPaidWaitingHandledAutomatically -> {
                    context.resources.getString(
                        R.string.total_wait_paid_description_auto_payment_format,
                        compensationString
                    )
                }
                else -> context.resources.getString(R.string.total_wait_paid_description_format, compensationString)
            }
        }
    }

    /**
     * Pending check-ins are looked up by order ID and address ID in the check-in provider.
     */
    private fun hasPendingCheckIn(order: Order, address: Address): Boolean {
        return checkInProvider.hasPendingCheckIns(order.id, address.id)
    }

    /**
     * True only for an ACTIVE order whose address has started, has not finished, has no pending
     * check-in and has no recorded arrival time.
     */
    private fun isArrivalPending(order: Order, address: Address): Boolean {
        if (order.type != Order.Type.ACTIVE) return false
        return address.isExecutionStarted &&
                !address.isFinished &&
                !hasPendingCheckIn(order, address) &&
                address.arrivalDateTime == null
    }

    /**
     * Compensation text is shown when the arrive button would be visible, or when either the money
     * or the points compensation is already positive.
     */
    private fun shouldShowWaitCompensation(order: Order, address: Address, isArriveButtonEnabled: Boolean): Boolean {
        return isArriveButtonVisible(order, address, isArriveButtonEnabled) ||
                address.waitCompensationAmountMoney.isPositive() ||
                address.waitCompensationAmountPoints.isPositive()
    }

    /**
     * All conditions must hold: the button is enabled for this screen, the order is ACTIVE, the
     * address has started and not finished, there is no pending check-in, an arrival time is
     * recorded, and paid waiting has started.
     */
    private fun isArriveButtonVisible(order: Order, address: Address, isArriveButtonEnabled: Boolean): Boolean {
        val isActiveOrder = isArriveButtonEnabled && order.type == Order.Type.ACTIVE
        return isActiveOrder &&
                !address.isFinished &&
                address.isExecutionStarted &&
                !isArrivalPending(order, address) &&
                !hasPendingCheckIn(order, address) &&
                address.arrivalDateTime != null &&
                address.startPaidWaitingDateTime != null
    }

    /**
     * Whether execution at the address has started and is not finished yet
     */
    private fun isExecutionInProgress(address: Address): Boolean {
        return address.isExecutionStarted && !address.isFinished
    }

    /**
     * Highlighting needs both the client-config flag and a SUBWAY station type. Either one alone
     * gives false.
     */
    private fun isSubwayStation(type: Address.TrainStationType): Boolean {
        return appConfigProvider.clientConfig.isSubwayStationColorHighlightEnabled &&
                type == Address.TrainStationType.SUBWAY
    }

    /**
     * Only stores the flag. The delegate handles the on-screen expansion, and the value is applied
     * to the next PriceHeaderViewItem.
     */
    private fun onPriceExpandedChanged(expand: Boolean) {
        priceExpanded = expand
    }

    /**
     * Joins the note and the contentHtml of each important instruction, one per line. For example,
     * note "Call" with two important instructions X and Y gives "Call\nX\nY". A blank note gives
     * "X\nY", and with nothing to add the result is "".
     */
    private fun buildInstructionsText(note: String?, orderInstructions: List<OrderInstruction>): String {
        val result = StringBuilder()
        if (!note.isNullOrBlank()) {
            result.append(note)
        }
        orderInstructions
            .filter { it.isImportant }
            .forEach {
                if (result.isNotEmpty()) {
                    result.append("\n")
                }
                result.append(it.contentHtml)
            }

        return result.toString()
    }

    /**
     * The label, a space and the formatted amount. Bold starts at the label's length, so it covers
     * the space and the amount. For example, a 10-character label bolds from index 10 to the end.
     */
    private fun buildGoodsBuyoutText(buyoutAmount: BigDecimal, currencyFormatUtils: CurrencyFormatUtils): Spannable {
        val packagesBuyoutAt = context.getString(R.string.goods_instructions_pay_for_goods)
        val packagesBuyoutAmount = packagesBuyoutAt + " " + currencyFormatUtils.format(buyoutAmount)
        val buyoutSpannable = SpannableString(packagesBuyoutAmount)
        buyoutSpannable.setSpan(
            StyleSpan(Typeface.BOLD),
            packagesBuyoutAt.length,
            buyoutSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return buyoutSpannable
    }

    /**
     * Same layout as the goods text but with the packages label. buildAddressModel uses it for the
     * whole order's buyout, while the goods text uses each address's own amount.
     */
    private fun buildPackagesBuyoutText(buyoutAmount: BigDecimal, currencyFormatUtils: CurrencyFormatUtils): Spannable {
        val packagesBuyoutAt = context.getString(R.string.packages_buy_goods_for)
        val packagesBuyoutAmount = packagesBuyoutAt + " " + currencyFormatUtils.format(buyoutAmount)
        val buyoutSpannable = SpannableString(packagesBuyoutAmount)
        buyoutSpannable.setSpan(
            StyleSpan(Typeface.BOLD),
            packagesBuyoutAt.length,
            buyoutSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return buyoutSpannable
    }

    /**
     * Money takes precedence over points. For example, money 0 with points 50 formats 50 points,
     * and both zero give "".
     */
    private fun formatCompensation(costMoney: BigDecimal, costPoints: BigDecimal): String = when {
        costMoney.isPositive() -> currencyFormatUtils.format(costMoney)
        costPoints.isPositive() -> PointsFormatter.format(Points(costPoints), resources)
        else -> ""
    }

    /**
     * Addresses with an empty name get no point row. The logged-in flag is passed through to the
     * item.
     */
    private fun buildNameItem(address: Address, activated: Boolean): PointListItem? {
        val name = address.name
        if (name.isEmpty()) return null
        return PointListItem(
            address.id,
            name,
            activated,
            manager.isLoggedIn,
            buildItemId(address, "address")
        )
    }

    /**
     * Joins the address note, the formatted address details and the weight, with a blank line
     * between each part. For example, "Ring twice", "Floor 3" and weight 5 give "Ring
     * twice\n\nFloor 3\n\n5 " followed by the short weight unit.
     */
    private fun buildNoteItem(address: Address, activated: Boolean): NoteListItem? {
        val sb = SpannableStringBuilder()
        val note: CharSequence = address.noteOrEmpty
        if (note.isNotEmpty()) sb.append(note)
        val addressDetails: CharSequence = OrderTextFormatter.formatAddressDetails(
            context,
            address.floorNumber,
            address.apartmentNumber,
            address.entranceNumber,
            address.intercomCode,
            address.invisibleMileNavigationInstructions
        )
        if (addressDetails.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append("\n\n")
            sb.append(addressDetails)
        }
        // A weight of zero or less is left out. The number is formatted with the default locale.
        if (address.weight > 0) {
            if (sb.isNotEmpty()) sb.append("\n\n")
            sb.append(
                String.format(
                    Locale.getDefault(),
                    "%d %s",
                    address.weight,
                    resources.getString(R.string.weight_short)
                )
            )
        }

        val hint = if (address.hasInvisibleMileHints()) {
            val text = SpannableStringBuilder()
            // The click handler casts context to BaseOrderActivity, so the adapter must be
            // created with that activity. Any other context throws ClassCastException on click.
            text.append(resources.getString(R.string.photo_instruction), object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (context as BaseOrderActivity).openInvisibleMileGallery(address.id)
                }
            }, SPAN_INCLUSIVE_INCLUSIVE)
            SpannedString(text)
        } else {
            null
        }
        // An item is returned when there is text or an invisible-mile hint, so a hint-only address
        // still gets a row with an empty note. toString keeps only the plain text of the builder.
        return if (sb.isNotEmpty() || address.hasInvisibleMileHints()) {
            NoteListItem(
                sb.toString(),
                activated,
                buildItemId(address, "note"),
                hint,
                buildItemId(address, "invisible-mile-instructions")
            )
        } else {
            null
        }
    }

    /**
     * Turns the zero-based sequence into a one-based label; sequence 0 is shown as "1".
     */
    private fun formatSequence(address: Address) = address.sequence.plus(1).toString()

    /**
     * Builds one address card: its change state, its detail rows and a header that comes either
     * from server-side point components or from the address's own subway data.
     */
    private fun buildAddressModel(
        address: Address,
        order: Order,
        previousOrderVersion: Order?,
        listOfDeletedAddresses: List<Address>,
        isAddressComponentsEnabled: Boolean
    ): AddressViewItem {
        // State is set only when address diff is on and a previous version exists. An address
        // missing from the previous version is NEW. A re-inserted deleted address is found in the
        // previous version, so it reaches the DELETED check. Every other address is marked
        // MODIFIED.
        val state = when {
            addressDiffEnabled -> when {
                previousOrderVersion == null -> null
                previousOrderVersion.getAddress(address.id) == null -> AddressState.NEW_ADDRESS
                listOfDeletedAddresses.contains(address) -> AddressState.DELETED_ADDRESS
                else -> AddressState.MODIFIED_ADDRESS
            }
            else -> null
        }

        // With no previous version, the address is compared with itself. The resulting diff is
        // still used for the row flags but is not passed on to the item.
        val addressDiff = when {
            previousOrderVersion == null -> AddressDiff(address, address)
            else -> AddressDiff(address, previousOrderVersion.getAddress(address.id))
        }

        // This list order is the on-screen order of the detail rows. Builders that return null are
        // dropped.
        val details = listOf(
            buildAddressHint(order, address),
            buildNameItem(address, addressDiff.isNameDiff),
            buildContactItem(address, order, addressDiff.isContactDiff),
            buildDateTimeItem(address, addressDiff.isTimeDiff),
            buildTakingItem(order, address, addressDiff.isTakingDiff),
            buildBuyoutItem(address, addressDiff.isBuyoutDiff),
            buildContactlessItem(address, addressDiff.isContactlessDiff),
            buildMeetingTypeItem(address, addressDiff.isMeetingTypeDiff),
            buildNoteItem(address, addressDiff.isNoteDiff)
        ).filterNotNull()

        val point = address.point

        // Server-side components are used only when the config enables them and the address has a
        // point. Without a server color, the fixed fallback color is used and highlighted stays
        // false, and a missing icon gives resource ID 0.
        val headerData = if (isAddressComponentsEnabled && point != null) {
            AddressViewItem.AddressViewItemHeader(
                name = point.text,
                distance = point.description?.let { apiTemplateFormatter.format(it) },
                color = point.color ?: Color.parseColor("#2D2928"),
                highlighted = point.color != null,
                iconResId = point.icon?.let { DetailIconMapper.getIconRes(it) } ?: 0,
                hasSubwayInformation = true
            )
        } else {
            // In the fallback header, the subway station name replaces the address name when
            // present, and highlighting follows the subway check above.
            AddressViewItem.AddressViewItemHeader(
                name = address.subwayStationName ?: address.name,
                distance = address.formatDistance(order.isAutoOrder),
                color = address.subwayStationColor,
                highlighted = isSubwayStation(address.trainStationType),
                iconResId = address.trainStationType.getTrainStationIcon(),
                hasSubwayInformation = address.hasSubwayInformation()
            )
        }

        return AddressViewItem(
            pointId = address.id,
            orderId = order.id,
            recipientIssueId = address.recipientIssueId,
            printIndex = formatSequence(address),
            header = headerData,
            name = address.name,
            note = address.noteOrEmpty,
            clientOrderId = address.clientOrderId,
            loyaltyCardNumber = address.loyaltyCardNumber,
            loyaltyCardImageUrl = address.loyaltyCardImageUrl,
            isCurrentActiveAddress = isExecutionInProgress(address),
            isRecipientDocumentRequired = address.isRecipientDocumentRequired,
            isWorksheetRequired = address.isWorksheetRequired,
            isFinished = address.isFinished,
            isPackIdVerificationRequired = address.isPackIdVerificationRequired,
            isCodCashVoucherRequired = address.isCodCashVoucherRequired,
            lat = address.lat,
            lon = address.lon,
            packages = address.packages,
            goodsPaymentHeader = buildPackagesBuyoutText(order.buyout, currencyFormatUtils),
            paymentForGoods = buildGoodsBuyoutText(address.buyoutAmount, currencyFormatUtils),
            addressState = state,
            addressDiff = if (previousOrderVersion != null) addressDiff else null,
            orderType = order.type,
            addressDetails = details
        )
    }

    /**
     * Returned only for started or finished orders that require a back-payment photo. The subtitle
     * wording switches on completion, and the formatted amount inside it is bolded.
     */
    private fun buildBackpaymentItem(order: Order, previousOrderVersion: Order?): BackPaymentViewItem? {
        if (!order.isStartedOrFinished || !order.isBackpaymentPhotoRequired) return null
        val subtitle = if (order.isBackpaymentCompelete) {
            R.string.order_details_back_payment_transfer_done
        } else {
            R.string.order_details_back_payment_transfer_todo
        }
        val amount = currencyFormatUtils.format(order.backpayment)
        val subtitleFull = resources.getFormattedString(subtitle, amount)
        // The bold span runs from where the amount is found in the formatted subtitle to the end
        // of that amount.
        val start = subtitleFull.indexOf(amount)
        val end = start + amount.length
        val formattedBackpaymentAmount = SpannableStringBuilder(subtitleFull)
        formattedBackpaymentAmount.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same three-state rule as the COD block: Empty when complete, Text when all addresses are
        // finished, and Hint otherwise.
        val state = when {
            order.isBackpaymentCompelete -> CourierUiState.Empty
            order.areAddressesFinished() -> CourierUiState.Text(currencyFormatUtils.emptyValue)
            else -> CourierUiState.Hint(currencyFormatUtils.emptyValue)
        }

        // The fifth argument is true only when delivery is over but the back-payment is still
        // outstanding.
        return BackPaymentViewItem(
            formattedBackpaymentAmount,
            order.backPaymentDetails,
            order.isBackpaymentCompelete,
            PaymentDiff.calculateDiff(order, previousOrderVersion),
            order.areAddressesFinished() && !order.isBackpaymentCompelete,
            state
        )
    }

    private fun buildBuyoutItem(address: Address, activated: Boolean): IconTextListItem? {
        val buyoutText = OrderTextFormatter.formatAddressBuyoutAmount(context, address, currencyFormatUtils)
        return if (buyoutText.isNullOrBlank()) {
            null
        } else {
            IconTextListItem(
                R.drawable.ic_order_details_buyout,
                buyoutText,
                activated,
                buildItemId(address, "buyout")
            )
        }
    }

    /**
     * Needs a phone number. The title is the formatted number, or else the person, or else the
     * no-name string. The person appears as the subtitle only when a formatted number took the
     * title, so the name is never shown twice.
     */
    private fun buildContactInfo(address: Address, order: Order): ContactItem? {
        val phone = address.phone ?: return null
        val formattedNumber = phoneFormatUtils.formatPhoneNumber(phone)
        return ContactItem(
            address.id,
            order.id,
            formattedNumber ?: address.person ?: getNoContactName(resources),
            if (formattedNumber != null) address.person else null,
            listOf(phone)
        )
    }

    /**
     * Address contacts are hidden for AVAILABLE orders even when a phone number exists.
     */
    private fun buildContactItem(address: Address, order: Order, activated: Boolean): ItemListItem? {
        val contactModel = buildContactInfo(address, order)
        return if (contactModel == null || order.type == Order.Type.AVAILABLE) {
            null
        } else {
            ItemListItem(contactModel, activated, buildItemId(address, "contact"))
        }
    }

    /**
     * Returns null when the customer block is hidden or both phone numbers are null. Formatted
     * numbers are joined by newlines into the title, and the raw numbers are kept for dialing. For
     * example, two formatted numbers give a two-line title with the contact person as the
     * subtitle.
     */
    private fun buildCustomerContact(order: Order): ContactItem? {
        if (order.isCustomerBlockHidden) return null
        val contactPhone = order.contactPhone
        val contactPhoneAlt = order.contactPhoneAlt
        val formattedNumbers = listOfNotNull(
            phoneFormatUtils.formatPhoneNumber(contactPhone),
            phoneFormatUtils.formatPhoneNumber(contactPhoneAlt)
        )
        val contacts = listOf(contactPhone, contactPhoneAlt).filterNot { it == null }.filterNotNull()
        return if (contacts.isNotEmpty()) {
            ContactItem(
                null,
                order.id,
                when {
                    formattedNumbers.isNotEmpty() -> formattedNumbers.joinToString("\n")
                    else -> order.contactPerson ?: getNoContactName(resources)
                },
                if (formattedNumbers.isNotEmpty()) {
                    order.contactPerson
                } else {
                    null
                },
                contacts
            )
        } else {
            null
        }
    }

    /**
     * Rebuilds nothing. It re-runs applyModels on the current list, which restarts the abandon
     * refresh loop.
     */
    fun refreshModels() {
        applyModels(models)
    }

    /**
     * Removes the pending runnable. The loop stays stopped until the next applyModels call posts
     * it again.
     */
    fun stopRefresh() {
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * Takes effect at the next model build, where it enables deleted-address re-insertion and
     * per-address change states.
     */
    fun setAddressDiffEnabled(addressDiffEnabled: Boolean) {
        this.addressDiffEnabled = addressDiffEnabled
    }

    /**
     * Items are added in a fixed order: deny reason, no-connection notice, headers, order info,
     * customer contact, addresses, route, back-payment, commission, COD, edit and abandon.
     * scrollPosition is set to the size of the list just before a matching add, so the last match
     * wins.
     */
    override fun createModels(order: Order): List<AdapterItem> {
        val models = mutableListOf<AdapterItem>()

        with(models) {
            val hasInternetConnection = InternetConnection.isConnected(context)

            // A denied order whose reason is null or blank gets no deny-reason row.
            if (order.isDenied) {
                order.denyReason?.takeIf { it.isNotBlank() }
                    ?.run { add(DenyReasonItem(this)) }
            }

            if (!hasInternetConnection) {
                add(NoInternetItem(
                    title = context.getString(R.string.order_no_internet_connection_title),
                    description = context.getString(R.string.order_no_internet_description)
                ))
            }

            // The old and new header flags are checked separately, so both, one or neither header
            // may appear.
            val showOldHeader = appConfigProvider.clientConfig.orderDetailsHeader.isOldHeaderDisplayed()
            if (showOldHeader) {
                add(buildOrderHeader(order))
            }

            if (appConfigProvider.clientConfig.orderDetailsHeader.isNewHeaderDisplayed()) {
                add(buildPriceHeader(order, previousOrder))
                if (order.detailItems.isNotEmpty()) {
                    // hasUpdates is true only when a previous version exists and its detail items
                    // differ. Every detail row shares the same flag.
                    val hasUpdates = previousOrder?.run { detailItems != order.detailItems } ?: false
                    add(SpaceItem(12))
                    for (item in order.detailItems) {
                        add(OrderDetailItem(detailData = item, apiTemplateFormatter, hasUpdates))
                    }
                }

                buildNotesItem(order)?.let { add(it) }
            }

            add(buildOrderInfo(order, previousOrder))

            // The customer contact block is added only for ACTIVE orders.
            if (order.type == Order.Type.ACTIVE) {
                buildCustomerContact(order)?.let(::add)
            }

            val deletedAddresses = mutableListOf<Address>()
            val sequence = ArrayList(order.addresses)
            // Each previous address that is missing now is re-inserted at its old index when the
            // list is long enough, and appended otherwise. For example, previous A,B,C with
            // current A,C gives A,B,C. With only A current, B and C are both appended, which also
            // gives A,B,C.
            previousOrder?.run {
                val previousAddresses = addresses
                if (addressDiffEnabled) {
                    previousAddresses.forEachIndexed { index, address ->
                        if (order.getAddress(address.id) == null) {
                            deletedAddresses.add(address)
                            if (sequence.size > index) {
                                sequence.add(index, address)
                            } else {
                                sequence.add(address)
                            }
                        }
                    }
                }
            }
            val isAddressComponentsEnabled = appConfigProvider.clientConfig.isAddressesServerSideComponentsEnabled

            for (address in sequence) {
                val addressModel =
                    buildAddressModel(address, order, previousOrder, deletedAddresses, isAddressComponentsEnabled)
                // The same condition as isExecutionInProgress. The address that is currently being
                // executed becomes the scroll target before it is added.
                if (address.isExecutionStarted && !address.isFinished) {
                    scrollPosition = size
                }

                add(addressModel)
            }

            // The route item needs a logged-in user and the constructor flag.
            if (manager.isLoggedIn && canShowFullRoute) {
                add(ShowRouteItem())
            }

            buildBackpaymentItem(order, previousOrder)?.let {
                // A transferred back-payment moves the scroll target here, overriding any
                // in-progress address above.
                if (it.isTransferred()) scrollPosition = size
                add(it)
            }

            // Uses the app config's client and server parts, the country and the courier wrapper.
            // A null result adds nothing.
            buildCommissionItem(order, previousOrder, appConfigProvider.clientConfig, appConfigProvider.serverConfig, country, wrapper, resources, currencyFormatUtils)?.let { add(it) }

            buildCodPaymentModel(order, wrapper)?.let {
                // A requested COD step takes the scroll target last, so it overrides both earlier
                // targets.
                if (it.isRequested) scrollPosition = size
                add(it)
            }

            if (manager.isLoggedIn) {
                // The edit entry needs a logged-in user, an editable order and the new header.
                if (order.isEditable && appConfigProvider.clientConfig.orderDetailsHeader.isNewHeaderDisplayed()) {
                    add(EditOrderItem(resources.getString(R.string.edit_order)))
                }

                val abandonState = order.abandonState
                // The abandon item appears only for a non-contract order with an automatic abandon
                // state, and only when there is no previous version to compare with. The
                // critical-minutes setting is widened to Long.
                if (!order.isContractOrder && abandonState.isAutomatic() && previousOrder == null) {
                    val showOnMinutes = appConfigProvider.serverConfig.timeToShowOrderAbandonCriticalMinutes
                    val ratingChange = order.formatRatingChange()?.let {
                        resources.getTemplateString(R.string.order_taxi_rating_change_template, "diff" to it)
                    }
                    add(AbandonViewItem(abandonState, showOnMinutes.toLong(), ratingChange))
                }
            }
        }

        return models
    }

    /**
     * Stops any running refresh loop before restarting it, so two loops never run at once. It then
     * records the abandon item's index and posts the runnable, which exits immediately when that
     * index is -1.
     */
    override fun applyModels(models: List<AdapterItem>) {
        handler.removeCallbacks(refreshRunnable)
        activePosition = models.indexOfFirst { it is AbandonViewItem }
        handler.post(refreshRunnable)
    }

    /**
     * View types, binding and holder creation all go through the delegate manager over the same
     * models list, so the items and their delegates must stay in sync.
     */
    override fun getItemViewType(position: Int): Int =
        adapterDelegatesManager.getItemViewType(models, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        adapterDelegatesManager.onBindViewHolder(models, position, holder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        adapterDelegatesManager.onCreateViewHolder(parent, viewType)
}
