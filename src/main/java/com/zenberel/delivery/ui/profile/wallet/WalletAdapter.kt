/*
 * Turns a courier's model into ordered wallet rows for a RecyclerView. setCourierWrapper rebuilds
 * every row through buildItems, getItemViewType reports each row's viewType, onCreateViewHolder
 * maps that to a holder, and onBindViewHolder passes the row to it. The owner's withdraw callback
 * goes only to the withdrawal button holder. Which rows appear depends on model flags, balances
 * and app config read at build time.
 */
package com.zenberel.delivery.ui.profile.wallet

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import items.BalanceItem
import items.DividerItem
import items.KeyValueItem
import items.SectionTitleItem
import items.StatisticsNotAvailableItem
import items.WithdrawalButtonItem
import com.zenberel.delivery.localization.money.PointsFormatter
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.model.appconfig.AppConfigRepository
import viewholders.AnnouncementViewHolder
import viewholders.BalanceViewHolder
import viewholders.StatisticsDividerViewHolder
import viewholders.StatisticsItemViewHolder
import viewholders.StatisticsTitleViewHolder
import viewholders.WithdrawalButtonViewHolder

class WalletAdapter(
    private val context: Context,
    private val appConfigProvider: AppConfigRepository,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val resources: StringResources,
    private val onWithdrawPressed: () -> Unit
) : RecyclerView.Adapter<AdapterViewHolder<AdapterItem>>() {

    /**
     * Replaced as a whole on each rebuild and empty until a non-null courier arrives.
     */
    private var items: List<AdapterItem> = arrayListOf()

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterViewHolder<AdapterItem> {
        // The viewType values are R.id constants, and any other value throws. The cast to the
        // generic holder type is unchecked.
        @Suppress("UNCHECKED_CAST")
        return when (viewType) {
            R.id.statistics_divider_vh -> StatisticsDividerViewHolder(parent)
            R.id.statistics_item_vh -> StatisticsItemViewHolder(parent)
            R.id.statistics_title_vh -> StatisticsTitleViewHolder(parent)
            R.id.balance_item_vh -> BalanceViewHolder(parent)
            R.id.withdrawal_button_item_vh -> WithdrawalButtonViewHolder(parent, onWithdrawPressed)
            R.id.announcement_item_vh -> AnnouncementViewHolder(parent)
            else -> throw RuntimeException("Cannot find View Holder for id" + viewType)
        } as AdapterViewHolder<AdapterItem>
    }

    override fun onBindViewHolder(holder: AdapterViewHolder<AdapterItem>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A null courier keeps the current rows. Otherwise all rows are rebuilt and
     * notifyDataSetChanged redraws every position, since no diff is computed.
     */
    fun setCourierWrapper(courierWrapper: CourierWrapper?) {
        if (courierWrapper != null) {
            items = buildItems(courierWrapper)
            notifyDataSetChanged()
        }
    }

    private fun buildItems(courierWrapper: CourierWrapper): List<AdapterItem> {
        return buildList {
            // With hasContracts set, the list holds only this notice row and every later section
            // is skipped.
            if (courierWrapper.model.hasContracts) {
                add(StatisticsNotAvailableItem(context.getString(R.string.statistics_not_available_for_partners_yet)))
                return@buildList
            }

            val vacsInfo = courierWrapper.model.locale
            if (vacsInfo != null) {
                // The list is still empty here, so inserting at positions 0 to 3 gives the same
                // order as appending: title, number, bank name, divider.
                add(0, SectionTitleItem(context.getString(R.string.vacs_account_section)))
                add(1, KeyValueItem(
                    context.getString(R.string.vacs_account_number),
                    vacsInfo.vacsAccountNumber
                ))
                add(2, KeyValueItem(
                    context.getString(R.string.vacs_account_bank_name),
                    vacsInfo.vacsBankName
                ))
                add(3, DividerItem())
            }

            // Splits balances by the destructured isVisible and isPremium components, so hidden
            // entries fall into neither group.
            val fiatBalances = courierWrapper.model.balances
                .filter { (_, _, isVisible, _, isPremium) -> !isPremium && isVisible }
            if (fiatBalances.isNotEmpty()) {
                // True only when the server lists at least one withdrawal method and the client
                // flag is on. An empty method list gives false.
                val isWithdrawalEnabled =
                    appConfigProvider.serverConfig.withdrawalMethods.any()
                        .and(appConfigProvider.clientConfig.statisticsWithdrawalEnabled)
                add(BalanceItem(
                    context.getString(R.string.stats_balance),
                    currencyFormatUtils.format(courierWrapper.model.totalBalance),
                    margin = courierWrapper.model.amount?.takeIf { MoneyUtils.isValid(it) }
                        ?.let(currencyFormatUtils::format),
                    items = fiatBalances,
                    shouldShowWithdrawal = isWithdrawalEnabled
                ))

                if (appConfigProvider.clientConfig.statisticsWithdrawalEnabled) {
                    add(WithdrawalButtonItem(context.getString(R.string.statistics_withdrawal_btn)))
                }
            }

            val premiumBalances = courierWrapper.model.balances
                .filter { (_, _, isVisible, _, isPremium) -> isPremium && isVisible }
            if (premiumBalances.isNotEmpty()) {
                // Premium rows show a points subtitle, with no margin and no withdrawal. With the
                // vacs block, one visible fiat balance, the client flag on and one visible premium
                // balance, the list has 4 + 1 + 1 + 1 = 7 rows.
                val subtitle = PointsFormatter.format(courierWrapper.model.points, resources)
                add(BalanceItem(
                    title = context.getString(R.string.points),
                    subtitle = subtitle,
                    margin = null,
                    items = premiumBalances,
                    shouldShowWithdrawal = false
                ))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
