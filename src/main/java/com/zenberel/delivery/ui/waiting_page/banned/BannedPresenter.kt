/*
 * Builds the banned-courier screen from the courier held by AuthorizationManager and handles the
 * screen's actions. On each view attach, onViewAttached reads the current courier, and updateItems
 * turns it into an info item, an optional debt item and optional action items, then sets the
 * continue button. Reason texts come from string keys derived from the ban reason, with a generic
 * key as the fallback. The fragment's buttons, its back press and the log-out dialog drive
 * exitToOrders and logOut.
 */
package com.zenberel.delivery.ui.waiting_page.banned

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.LogoutReason
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import ui.items2.ActionItem
import ui.items2.BalanceDebtItem
import ui.items2.InfoItem
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.HelpEvents
import ru.mibetec.model.analytics.events.LogoutEvent
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.local.models.Ban
import ru.mibetec.model.courier.local.models.CourierWithRelations
import java.math.BigDecimal

class BannedPresenter(
    private val appConfigProvider: AppConfigRepository,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val dateFormatterContact: DateFormatterApi,
    private val manager: AuthorizationManager,
    private val strings: StringResources,
    private val waitingPageProvider: WaitingPageProviderContract,
) : BaseMoxyPresenter<BannedView>() {

    /**
     * Returns null when no courier is loaded. Both callers then treat the courier as not banned.
     */
    private fun getCourierWithRelations(): CourierWithRelations? {
        return manager.courier?.model
    }

    /**
     * Tries the key "${baseKey}_${reason}" first, falls back to baseKey when the reason is null or
     * that key has no string, and throws IllegalStateException if baseKey has none either. For
     * example, ("ban_title", "cod_balance_debt") tries "ban_title_cod_balance_debt", then
     * "ban_title".
     */
    private fun getStringForReason(baseKey: String, reason: String?): String {
        return reason
            ?.let { strings.getString("${baseKey}_$it") }
            ?: strings.getString(baseKey)
            ?: error("no default string for '$baseKey' found (code='$reason'")
    }

    private fun updateItems(courier: CourierWithRelations?) {
        val ban = courier?.ban
        val reason = ban?.reason
        // The lower-cased enum name becomes the key suffix, so COD_BALANCE_DEBT maps to keys
        // ending in "_cod_balance_debt".
        val reasonCode = reason?.name?.lowercase()

        val banTime = courier?.banDate

        val items = mutableListOf<AdapterItem>()

        // A non-null courier street replaces the reason-based title. In the same way, region
        // replaces the reason text in the subtitle.
        val title = courier?.street ?: getStringForReason("ban_title", reasonCode)

        val subtitle = buildString {
            append(courier?.region ?: getStringForReason("ban_reason", reasonCode))

            // When a ban end date exists, it follows a blank line, formatted as a medium date-time
            // inside the "limited until" template.
            banTime?.let {
                val endDate = dateFormatterContact.formatDateTime(DateFormatter.Format.DATE_TIME_MEDIUM, it)
                    ?.let { strings.format(R.string.waiting_page_banned_limited_until_format , it) }
                append("\n\n")
                append(endDate)
            }
        }

        items += InfoItem(
            iconResId = R.drawable.ic_ban_locker,
            title = title,
            description = subtitle
        )

        // Adds a debt item only when the debt is present and isPositive holds. The top-up URL from
        // the server config helps createBalanceDebtItem pick the button.
        ban?.debt
            ?.takeIf { it.isPositive() }
            ?.also { debt -> items += createBalanceDebtItem(debt, appConfigProvider.serverConfig.balanceTopUpInstructionsUrl) }


        // Actions are offered only when the ban has no end date
        banTime ?: run {

            // Statistics is offered for every ban with no end date. Completed orders and support
            // are added only for COD_BALANCE_DEBT.
            items += ActionItem(
                iconResId = R.drawable.ic_bar_chart,
                text = strings.getString(R.string.ban_screen_action_statistics),
                callback = { viewState.openStatistics() }
            )

            if (reason == Ban.Reason.COD_BALANCE_DEBT) {
                items += ActionItem(
                    iconResId = R.drawable.ic_parcel,
                    text = strings.getString(R.string.ban_screen_action_completed_orders),
                    callback = { viewState.openCompletedOrders() }
                )
                items += ActionItem(
                    iconResId = R.drawable.ic_messages,
                    text = strings.getString(R.string.ban_screen_action_support),
                    callback = { viewState.openChat() }
                )
            }
        }

        // The continue button shows unless the courier is banned. A null courier counts as not
        // banned, so it gets the default texts, one statistics action and a visible button.
        viewState.showItems(items.toList())
        viewState.setContinueButtonVisible(!(courier?.isBanned ?: false))
    }

    /**
     * Picks the button by priority. An in-app top-up comes first when the client config enables
     * it, and webUrl is then ignored. Next is a pay-debt button that logs an analytics event and
     * opens webUrl. Otherwise the item has no button. All three cases show the same formatted debt
     * text.
     */
    private fun createBalanceDebtItem(debt: BigDecimal, webUrl: String?): BalanceDebtItem {

        return if (appConfigProvider.clientConfig.isBalanceTopUpEnabled) {

            BalanceDebtItem(
                strings.formatNamed(R.string.ban_debt, "debt" to currencyFormatUtils.formatAmount(debt)),
                button = BalanceDebtItem.Button(
                    text = strings.getString(R.string.ban_screen_action_top_up),
                    callback = { viewState.openTopUp() }
                )
            )
        } else if (webUrl != null) {

            BalanceDebtItem(
                strings.formatNamed(R.string.ban_debt, "debt" to currencyFormatUtils.formatAmount(debt)),
                button = BalanceDebtItem.Button(
                    text = strings.getString(R.string.ban_screen_action_pay_debt),
                    callback = {
                        Analytics.logEvent(DebtInstructionsOpened(HelpEvents.Source.WAITING_PAGE))
                        viewState.openWebView(webUrl)
                    }
                )
            )
        } else {
            BalanceDebtItem(
                strings.formatNamed(R.string.ban_debt, "debt" to currencyFormatUtils.formatAmount(debt)),
                button = null
            )
        }
    }

    /**
     * Rebuilds the items on every attach, so a recreated view shows the courier's current state.
     */
    override fun onViewAttached(view: BannedView) {
        val courier = getCourierWithRelations()
        updateItems(courier)
    }

    /**
     * While the courier is banned, returns false and does not navigate. Otherwise it leaves for
     * the orders screen and returns true.
     */
    fun handleBackPressed(): Boolean {
        val courier = getCourierWithRelations()
        val isBanned = courier?.isBanned ?: false
        if (isBanned) return false
        exitToOrders()
        return true
    }

    /**
     * Shared by the continue button and the back handler. The waiting-page cache is cleared before
     * the view navigates.
     */
    fun exitToOrders() {
        waitingPageProvider.clearCache()
        viewState.navigateToOrders()
    }

    fun showLogoutDialog() {
        viewState.showLogOutConfirmation(
            title = strings.getString(R.string.logout_dialog_title),
            message = strings.getString(R.string.logout_dialog_message),
            positiveButtonText = strings.getString(R.string.logout_button),
            negativeButtonText = strings.getString(R.string.cancel),
        )
    }

    /**
     * Called only from the confirmation dialog's positive option. The analytics event is logged
     * before logout, and the unauthorized screen opens after it.
     */
    fun logOut() {
        Analytics.logEvent(LogoutEvent)
        manager.logout(LogoutReason.USER)
        viewState.openUnauthorized()
    }
}
