/*
 * Turns a DetailedContract into the ordered list of adapter items for the route details screen.
 * createRouteDetailsItems is the only public entry point. It builds a fixed sequence: time header,
 * payment block, onboarding, rules, point sections, manual-assign section, finish time and cancel
 * row. Each route point goes through createPointItem, and the manual-assign block goes through
 * buildManualAssignSection and its helpers. All text comes from the injected string, date,
 * currency and template formatters, and colors come from ColorResolver or parsed hex strings. The
 * mapper holds no mutable state of its own between calls.
 */
package com.zenberel.delivery.ui.contract.details

import android.graphics.Color
import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import com.delivery.korea.R
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.ExecutionStatus
import com.zenberel.delivery.model.contract.model.entity.OrderEntity
import com.zenberel.delivery.model.contract.model.entity.PointDeliveryStatus
import com.zenberel.delivery.model.contract.model.entity.RoutePointEntity
import com.zenberel.delivery.model.contract.model.entity.StartPointArrivalInfo
import com.zenberel.delivery.model.timeslots.local.TimeslotMode
import com.zenberel.delivery.ui.adapters.items.onboarding.OnboardingItem
import com.zenberel.delivery.ui.adapters.items.priceheader.PriceHeaderViewItem
import com.zenberel.delivery.ui.adapters.items.slotrules.RulesItem
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.TariffDetails
import contracts.ContractId
import colors.ColorResolver
import org.joda.time.DateTime
import org.joda.time.Duration
import pay.overview.CompositePayContract
import pay.overview.CompositePayEntry
import pay.overview.CompositePayViewItem
import pay.overview.ContractExecutionItem
import pay.overview.CountItem
import pay.overview.EmptyItem
import pay.overview.HeaderItem
import pay.overview.OnlineTimeItem
import pay.overview.RouteFinishTimeItem
import pay.overview.TitleItem
import pay.overview.TitleSubtitleDescriptionItem
import pay.overview.TitleSubtitleItem
import chart.LineChartEntry
import onboarding.Onboarding
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.items.message.MessageItem
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.model.appconfig.AppConfigRepository

class RouteDetailsItemMapper(
    private val appConfigProvider: AppConfigRepository,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: StringResources,
    private val dateFormatter: DateFormatterApi,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val colors: ColorResolver
) {

    /**
     * Returns a CountItem with the number of manualAssignOrders, or null when there are none, so
     * the filterNotNull in buildManualAssignSection drops it.
     */
    private fun createOrdersCounterItem(entity: DetailedContract): AdapterItem? {
        return if (entity.manualAssignOrders.isNotEmpty()) {
            CountItem(entity.manualAssignOrders.size)
        } else null
    }

    /**
     * Prepends "#", so the input must be bare hex digits such as "FF8800", which becomes
     * "#FF8800"; Color.parseColor throws IllegalArgumentException for text it cannot parse, and
     * nothing here catches it.
     */
    private fun parseHexColor(hex: String): Int = Color.parseColor("#$hex")
    /**
     * Builds "<till text> <time>": the localized till string, one space, then the time of day of
     * expectation in TIME format; used for both route point times and the start-point entry.
     */
    private fun formatExpectation(expectation: DateTime) =
        strings.getString(R.string.till) + " " + dateFormatter.formatDateTime(DateFormatter.Format.TIME, expectation)

    /**
     * Assembles the header, manual-assign items and order counter, drops nulls, and returns an
     * empty list when only the header remains. Example: selection not allowed and no manual orders
     * gives [header], which becomes an empty list; selection not allowed but 3 manual orders gives
     * [header, CountItem(3)].
     */
    private fun buildManualAssignSection(entity: DetailedContract): List<AdapterItem> {
        val sectionHeaderItem = HeaderItem(strings.getString(R.string.route_details_manual_assign_section_header))
        val manualAssignItems = buildManualAssignItems(entity)
        // Capacity is sized for the header plus the items; plus() then returns a new list, so the
        // counter lands after the items.
        return ArrayList<AdapterItem>(if (manualAssignItems != null) 1 + manualAssignItems.size else 1).apply {
            add(sectionHeaderItem)
            manualAssignItems?.let { addAll(it) }
        }
            .plus(createOrdersCounterItem(entity))
            .filterNotNull()
            // a section with only its header is not shown
            .let { if (it.size == 1) emptyList() else it }
    }

    /**
     * Picks content by precedence: nothing when manual selection is off, a hint message when there
     * is no start-point arrival info, otherwise the start-point entry, or nothing once the courier
     * has returned.
     */
    private fun buildManualAssignItems(entity: DetailedContract): List<AdapterItem>? =
        when {
            !entity.isManualOrdersSelectionAllowed -> emptyList()
            entity.startPointArrivalInfo == null -> listOf(
                MessageItem(
                    strings.getString(R.string.route_details_manual_assign_orders_hint)
                )
            )
            else -> buildManualAssignInfoItems(entity.startPointArrivalInfo) ?: emptyList()
        }

    /**
     * Returns null when info is null or the courier has returned. Otherwise it returns one ACTIVE
     * ContractExecutionItem for the start point, followed by an EmptyItem. That item has index and
     * pointId 0, empty pay and order strings and no top divider. Its StartPointInfo action carries
     * the same formatted time and address.
     */
    private fun buildManualAssignInfoItems(info: StartPointArrivalInfo?): List<AdapterItem>? {
        return if (info != null && !info.hasCourierReturned) {
            listOf(
                ContractExecutionItem(
                index = 0,
                executionStatus = ExecutionStatus.ACTIVE,
                pointId = 0,
                timeString = formatExpectation(info.expectedArrivalDateTime),
                payString = "",
                orderIdString = "",
                addressColor = info.color?.let { parseHexColor(it) },
                addressString = info.address,
                isTopDividerVisible = false,
                isFadedOut = false,
                deliveryStatusIcon = null,
                action = RouteDetailsAction.StartPointInfo(
                    dateTimeString = formatExpectation(info.expectedArrivalDateTime),
                    address = info.address
                )
            ),
                EmptyItem()
            )
        } else
            null
    }


    /**
     * Maps one route point to a row. Preconditions: estimatedArrivalDatetime must be non-null
     * unless isTimeHidden, and address must be non-null. Both are read with !!, so a null throws
     * NullPointerException.
     */
    private fun createPointItem(
        index: Int,
        orders: List<OrderEntity>,
        pointEntity: RoutePointEntity,
        canStartPointExecutionInAnyOrder: Boolean,
        showTopDivider: Boolean
    ): ContractExecutionItem {
        val order = orders.find { it.orderId == pointEntity.orderId }
        // A point without a status is rendered as ACTIVE.
        val pointStatus = pointEntity.executionStatus ?: ExecutionStatus.ACTIVE
        // fixedRate holds the point's pointId and becomes the item's pointId.
        val fixedRate = pointEntity.pointId
        // cost holds the time text: empty when the point's time is hidden, otherwise the
        // till-formatted estimated arrival.
        val cost = if (pointEntity.isTimeHidden)
            ""
        else
            formatExpectation(pointEntity.estimatedArrivalDatetime!!)

        // tips becomes the payString: the composite pay amount with a leading "+" when MoneyUtils
        // reports it positive. Zero and negative amounts both give null, so no pay text is set.
        val tips = pointEntity.compositePayAmount.let {
            if (MoneyUtils.isPositive(it))
                "+" + currencyFormatUtils.format(it)
            else
                null
        }
        val id = order?.orderId ?: pointEntity.orderId
        // only the last five digits of the id are shown
        var shortId = id.toString()
        // Example: 1234567 becomes "34567", while 123 stays "123"; the result is then put into the
        // short order-id format string.
        if (shortId.length > 5) {
            shortId = shortId.substring(shortId.length - 5)
        }
        shortId = strings.getFormattedString(R.string.order_id_format_short, shortId)
        // clientName holds the parsed subway station color, or null when the point has no station
        // color.
        val clientName = pointEntity.subwayStationColor?.let { parseHexColor(it) }
        // Address text is "<station>, <address>" when a subway station name exists, otherwise just
        // the address.
        val address = StringBuilder().apply {
            if (pointEntity.subwayStationName != null) {
                append(pointEntity.subwayStationName)
                append(", ")
            }
            append(pointEntity.address!!)
        }.toString()

        // Completed points are drawn faded out.
        val isDone = pointEntity.executionStatus == ExecutionStatus.COMPLETED
        // Status icons appear only when points may be executed in any order; any other delivery
        // status, including null, gives no icon.
        val deliveryStatusIcon = if (canStartPointExecutionInAnyOrder) {
            when (pointEntity.pointDeliveryStatus) {
                PointDeliveryStatus.PICKUP_AVAILABLE -> R.drawable.route_point_delivery_status_pickup_available
                PointDeliveryStatus.DROPOFF_AVAILABLE -> R.drawable.route_point_delivery_status_dropoff_available
                PointDeliveryStatus.DROPOFF_WAITING_PICKUP -> R.drawable.route_point_delivery_status_dropoff_waiting_pickup
                else -> null
            }
        } else null
        // Tapping the row opens the order, identified by its id as a string.
        val action = RouteDetailsAction.OpenOrderAction(pointEntity.orderId.toString())

        return ContractExecutionItem(
            index = index,
            executionStatus = pointStatus,
            pointId = fixedRate,
            timeString = cost,
            payString = tips,
            orderIdString = shortId,
            addressColor = clientName,
            addressString = address,
            isTopDividerVisible = showTopDivider,
            isFadedOut = isDone,
            deliveryStatusIcon = deliveryStatusIcon,
            action = action
        )
    }

    /**
     * Builds the whole screen list in a fixed order. The completed, active and planned sections
     * each number their rows from 0 and hide the divider above their first row. onboarding adds a
     * help item only when non-null, and isHeaderExpanded is passed through to the price header.
     */
    fun createRouteDetailsItems(
        t: DetailedContract,
        onboarding: Onboarding?,
        isHeaderExpanded: Boolean
    ): List<AdapterItem> = mutableListOf<AdapterItem>().apply {
        // working is the short start–finish interval inserted into contract_time_format under the
        // named placeholder "interval".
        val working = strings.getNamedFormattedString(
            R.string.contract_time_format,
            "interval" to dateFormatter.formatDateTimeInterval(
                DateFormatter.IntervalFormat.SHORT,
                t.startedDateTime,
                t.finishedDateTime
            )
        )

        // Duration is finish minus start in milliseconds, formatted in MEDIUM style; for example,
        // 09:00 to 13:30 gives 4.5 hours.
        val onlineTime = dateFormatter.formatDuration(
            DateFormatter.DurationFormat.MEDIUM,
            Duration.millis(t.finishedDateTime.millis - t.startedDateTime.millis)
        )

        // The online counter part is set only when onlineTimeInfo is present; its value is the
        // server template run through apiTemplateFormatter.
        val onlineHint = t.onlineTimeInfo?.let {
            OnlineTimeItem.OnlineTime(
                title =
                strings.getString(R.string.contract_is_working_online_counter_title),
                value = apiTemplateFormatter.format(it)
            )
        }

        add(
            OnlineTimeItem(
                interval = working,
                duration = onlineTime,
                onlineTime = onlineHint
            )
        )

        // Optional title row built from a server template, with no subtitle.
        t.goOnlineNotificationTitle?.let {
            add(TitleSubtitleItem(apiTemplateFormatter.format(it), null))
        }

        // The new-timeslot tariff header takes precedence: when isNewTimeslotTariff is true, the
        // composite payment block is skipped even if composite payment is enabled. When neither
        // flag is set, no payment item is added.
        if (t.isNewTimeslotTariff) {
            add(
                PriceHeaderViewItem(
                    PriceHeaderViewItem.PaymentRow(
                        title = strings.getString(R.string.route_details_earnings_current_title),
                        value = currencyFormatUtils.format(t.totalCourierPayment)
                    ),
                    null,
                    null,
                    isHeaderExpanded,
                    t.paymentDetailRows.map {
                        // Both the title and the amount of each payment detail row are server
                        // templates formatted for display.
                        PriceHeaderViewItem.PaymentSectionLine(
                            title = apiTemplateFormatter.format(it.title),
                            amount = apiTemplateFormatter.format(it.amount)
                        )
                    },
                    TariffDetails.fromContract(t),
                    false,
                    -1
                )
            )
        } else if (t.isCompositePaymentEnabled) {
            // The chart gets three segments, colored info, primary and gray_20, for the base
            // guarantee, accumulated and estimated per-minute amounts. The legend reuses those
            // colors for the guaranteed, accumulated and total courier payment amounts.
            val plusG = t.baseGuaranteeAmount
            val accumulated = t.passedPerMinuteGuaranteeAmount
            val needToAccumulate = t.estimatedPerMinuteGuaranteeAmount

            add(
                CompositePayViewItem(
                    chartEntries = listOf(
                        LineChartEntry(plusG.toDouble(), colors.resolve(R.color.info)),
                        LineChartEntry(accumulated.toDouble(), colors.resolve(R.color.primary)),
                        LineChartEntry(needToAccumulate.toDouble(), colors.resolve(R.color.gray_20))
                    ),
                    detailedEntries = listOf(
                        CompositePayEntry(
                            colors.resolve(R.color.info),
                            strings.getString(
                                R.string.contract_compensation_guaranteed
                            ),
                            currencyFormatUtils.format(plusG)
                        ),
                        CompositePayEntry(
                            colors.resolve(R.color.primary),
                            strings.getString(
                                R.string.contact_compensation_accumulated
                            ),
                            currencyFormatUtils.format(accumulated)
                        ),
                        CompositePayEntry(
                            colors.resolve(R.color.gray_20),
                            strings.getString(
                                R.string.contract_compensation_total
                            ),
                            currencyFormatUtils.format(t.totalCourierPayment)
                        )
                    )
                )
            )
        }

        if (onboarding != null)
            add(
                OnboardingItem(strings.getString(R.string.contract_help), onboarding)
            )

        // The rules row is always added. When the contract gives none, its title falls back to a
        // default string and its link to the app config's default instruction URL.
        add(
            RulesItem(
                t.rulesTitle ?: strings.getString(R.string.read_route_rules),
                t.rulesUrl ?: appConfigProvider.clientConfig.defaultContractInstructionUrl
            )
        )
        // payoutRows are split by status, and rows whose status is none of COMPLETED, ACTIVE or
        // PLANNED appear in no section. Completed points come first, under their own header, only
        // when any exist.
        val completedPoints = t.payoutRows.filter { it.executionStatus == ExecutionStatus.COMPLETED }
        if (completedPoints.isNotEmpty()) {
            add(HeaderItem(strings.getString(R.string.completed_points)))
            addAll(
                completedPoints.mapIndexed { index, it ->
                    createPointItem(
                        index = index,
                        orders = t.paymentRows,
                        pointEntity = it,
                        canStartPointExecutionInAnyOrder = t.canStartPointExecutionInAnyOrder,
                        showTopDivider = index > 0
                    )
                }
            )
        }
        // This header is always added, even with no active points, so the empty-state items below
        // appear under it.
        add(HeaderItem(strings.getString(R.string.where_to_go_now)))

        val activePoints = t.payoutRows.filter { it.executionStatus == ExecutionStatus.ACTIVE }
        if (activePoints.isNotEmpty()) {
            addAll(
                activePoints.mapIndexed { index, it ->
                    createPointItem(
                        index = index,
                        orders = t.paymentRows,
                        pointEntity = it,
                        canStartPointExecutionInAnyOrder = t.canStartPointExecutionInAnyOrder,
                        showTopDivider = index > 0
                    )
                }
            )
        } else {
            // With no server description, a generic wait message is shown, and its text depends on
            // whether any point was already completed; otherwise the contract's own title,
            // subtitle and description are used.
            if (t.emptyRouteDescription.isNullOrBlank()) {
                add(
                    TitleSubtitleDescriptionItem(
                        strings.getString(R.string.contract_please_wait),
                        null,
                        if (completedPoints.isEmpty())
                            strings.getString(R.string.contract_will_start_a_little_bit_later)
                        else
                            strings.getString(R.string.contract_you_have_started_contract_but_no_orders_already)
                    )
                )
            } else {
                add(
                    TitleSubtitleDescriptionItem(
                        t.emptyRouteTitle,
                        t.emptyRouteSubtitle,
                        t.emptyRouteDescription
                    )
                )
            }
            // In courier-added-points mode, the empty state also offers an add-address row.
            if (t.timeslotMode == TimeslotMode.ADDING_POINTS_BY_COURIER) {
                add(TitleItem(strings.getString(R.string.contract_add_address)))
            }

        }

        // Planned points follow under a next-stop header, only when present.
        val plannedPoints = t.payoutRows.filter { it.executionStatus == ExecutionStatus.PLANNED }
        if (plannedPoints.isNotEmpty()) {
            add(HeaderItem(strings.getString(R.string.where_to_go_next)))
            addAll(
                plannedPoints.mapIndexed { index, it ->
                     createPointItem(
                        index = index,
                        orders = t.paymentRows,
                        pointEntity = it,
                        canStartPointExecutionInAnyOrder = t.canStartPointExecutionInAnyOrder,
                        showTopDivider = index > 0
                    )
                }
            )
        }

        // The manual-assign section adds nothing when it would hold only its header.
        addAll(buildManualAssignSection(t))

        // The finish time row is always added, after every point section.
        add(
            RouteFinishTimeItem(
                strings.getFormattedString(
                    R.string.contract_will_end_format,
                    dateFormatter.formatDateTime(DateFormatter.Format.TIME, t.finishedDateTime)
                )
            )
        )

        // The cancel row appears only when the contract has abandon methods.
        if (t.contractAbandonMethods.isNotEmpty()) {
            add(
                CompositePayContract(
                    title = StringBuilder().apply {
                        append(strings.getString(R.string.overload_cancel_route_button))
                        // The late fee replaces the regular one when isChargeAbandonFeeAsLate is
                        // set. A non-zero fee is appended as " (-<amount>)", so a fee of 150 gives
                        // "<cancel text> (-<formatted 150>)", while zero leaves just the cancel
                        // text.
                        val amount = if (t.isChargeAbandonFeeAsLate) t.contractLateAbandonFee else t.contractAbandonFee
                        if (MoneyUtils.isNonZero(amount)) {
                            append(" (-")
                            append(currencyFormatUtils.format(amount))
                            append(")")
                        }
                    }.toString(),
                    contract = t.timeSlotContractId
                )
            )
        }
    }
}
