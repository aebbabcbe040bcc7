/*
 * Backs a screen where a courier picks order filters: it loads them from OrderFilterRepository,
 * keeps an edited copy in memory, renders it as adapter items and saves it. Every edit goes
 * through replaceFilter, which swaps one filter by id and re-renders the list. Buyout-amount
 * filters open a separate editing mode, and thermobox filters need a confirm or cancel step. Mode
 * records which form is on screen and decides what back and dismiss do. After a successful save, a
 * SharedPreferences counter decides whether the onboarding form is shown.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.SharedPreferences
import app.orderfilter.ui.OrderFilterBuyoutInputViewItem
import com.delivery.korea.R
import com.zenberel.delivery.model.CourierWrapper
import app.orderfilter.OrderFilterViewItem
import filtermodel.OrderFilter
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.MoneyUtils
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_filter.OrderFilterRepository
import ru.mibetec.model.order_filter.local.OrderFilterType
import app.base.Schedulers
import spaceritem.SpacerViewItem
import ui.orderfilters.OrderFiltersTitleViewItem

/**
 * When enableWorkingModeOnSuccess is true, saving also sets the courier's working status to on
 * through CourierWrapper.
 */
class OrderFiltersSelectionPresenter(
    private val enableWorkingModeOnSuccess: Boolean,
    private val courierWrapper: CourierWrapper,
    private val orderFilterProvider: OrderFilterRepository,
    private val appConfigProvider: AppConfigRepository,
    private val preferences: SharedPreferences,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val strings: StringResources
) : BasePresenter<OrderFiltersSelectionView>() {

    companion object {
        /**
         * Height of the spacer placed before each filter row; buildItems ends the list with a
         * fixed spacer of 40 instead.
         */
        private const val SPACER_HEIGHT = 8
    }

    /**
     * Set only by showFilters, showBuyoutEditing and showOnboarding, and read by onBackPressed and
     * onDismissRequested.
     */
    private enum class Mode { FILTERS, BUYOUT, ONBOARDING }

    /**
     * Stays null until loadFilters succeeds; onViewAttached uses null to decide whether to load.
     * Most handlers use filters!!, so they need a completed load.
     */
    private var filters: List<OrderFilter>? = null
    /**
     * The buyout filter being edited, set before showBuyoutEditing; applyBuyoutAndReturn needs it
     * to be non-null.
     */
    private var selectedFilter: OrderFilter? = null
    /**
     * Draft buyout amount held while editing; it is written into the filter only by
     * applyBuyoutAndReturn.
     */
    private var buyoutAmount: BigDecimal? = null
    /**
     * Keeps the clicked thermobox filter between onThermoboxClicked and the later confirmThermobox
     * or cancelThermobox call.
     */
    private var thermoboxFilter: OrderFilter? = null

    private var mode = Mode.FILTERS


    // Public methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Set buyout amount received from input.
     */
    fun setBuyoutAmount(amount: BigDecimal?) {
        // A null input becomes zero, which applyBuyoutAndReturn treats as "no amount" and unchecks
        // the filter.
        this.buyoutAmount = amount ?: BigDecimal.ZERO
        view!!.showAmount(buyoutAmount)
    }

    /**
     * Set new buyout amount.
     */
    fun onBuyoutAmountChanged(amount: BigDecimal) {
        this.buyoutAmount = amount
        view!!.showAmount(buyoutAmount)
        // Unlike setBuyoutAmount, this also pushes the formatted amount text to the view.
        view!!.showSelectedCity(currencyFormatUtils.format(amount))
    }

    /**
     * Save buyout amount, mark it selected and return back to list of filters.
     */
    fun applyBuyoutAndReturn() {
        val amount = buyoutAmount
        val newFilter = selectedFilter!!

        // A positive draft such as 500 checks the filter and stores 500 on it. A zero or null
        // draft unchecks the filter and clears its amount.
        val filterUpdated = when {
            amount != null && MoneyUtils.isPositive(amount) -> newFilter.copy(isChecked = true, amount = amount)
            else -> newFilter.copy(isChecked = false, amount = null)
        }

        // replaceFilter already re-renders and sets mode to FILTERS. The title bar and search
        // calls then switch the view back from the editing form.
        replaceFilter(newFilter.id, filterUpdated)
        view!!.showTitleBar()
        view!!.hideSearch()
        showFilters(filters!!)
    }

    /**
     * Buyout filter event handler.
     */
    fun onBuyoutFilterClicked(clickedFilter: OrderFilter) {
        selectedFilter = clickedFilter
        // Editing starts from the amount already stored on the filter, so reopening the form shows
        // the earlier value.
        buyoutAmount = clickedFilter.amount

        when {
            // Clicking a checked buyout filter only unchecks it and keeps its stored amount; the
            // editing form opens only for an unchecked one.
            selectedFilter!!.isChecked -> {
                val newFilter = selectedFilter!!.copy(isChecked = false)
                replaceFilter(newFilter.id, newFilter)
            }
            else -> {
                showBuyoutEditing()
            }
        }
    }

    /**
     * Buyout value edit event handler.
     */
    fun onBuyoutEditRequested(id: Int) {
        // Throws if filters are not loaded or no filter has this id.
        val filter = filters!!.find { it.id == id }!!
        buyoutAmount = filter.amount
        selectedFilter = filter
        showBuyoutEditing()
    }

    /**
     * "Back" button click handler.
     */
    fun onBackClicked() {
        view!!.showDatePicker()
    }

    /**
     * "Close" button click handler.
     */
    fun onCloseClicked() {
        view!!.showDatePicker()
    }

    /**
     * "Dismiss" button click handler.
     */
    fun onDismissClicked() {
        view!!.dismiss()
    }

    /**
     * Generic filter click event handler.
     */
    fun onFilterClicked(id: Int) {
        // Throws on an unknown id. Buyout and thermobox filters get their own flows, and every
        // other type just toggles.
        val filter = filters!!.find { it.id == id }!!
        when (filter.type) {
            OrderFilterType.FILTER_BUYOUT_AMOUNT -> {
                onBuyoutFilterClicked(filter)
            }
            OrderFilterType.FILTER_THERMOBOX -> {
                onThermoboxClicked(filter)
            }
            else -> {
                toggleFilter(filter)
            }
        }
    }

    /**
     * Toggle filter event handler.
     */
    fun toggleFilter(clickedFilter: OrderFilter) {
        val item = clickedFilter
        // Only isChecked flips, and replaceFilter re-renders the list.
        val newItem = clickedFilter.copy(isChecked = !item.isChecked)
        replaceFilter(item.id, newItem)
    }

    /**
     * "Save" button click handler.
     */
    fun onSaveClicked() {
        val filterList = filters!!
        // The whole in-memory list is saved, including filters that did not change.
        var completable = orderFilterProvider.saveFilters(filterList)

        // Enable working status after saving if requested
        if (enableWorkingModeOnSuccess) {
            // andThen starts the status change only after the save completes, and it is skipped if
            // the save fails.
            completable = completable
                .andThen(
                    courierWrapper
                        .changeWorkingStatus(true)
                )
        }

        // Results are handled on the main scheduler. Success goes to onSaveTerminated, and failure
        // passes the generic error text to view.showSearchQuery. The subscription is tied to the
        // view through disposeAfterDetach.
        completable
            .observeOn(Schedulers.mainScheduler)
            .compose(DelayedProgressCompletableTransformer(showProgress = { view!!.hideLoading() },
                hideProgress = { view!!.showLoading() }))
            .doOnSubscribe { view!!.hideBuyout() }
            .doFinally { view!!.showContent() }
            .subscribe(
                { onSaveTerminated() },
                { view!!.showSearchQuery(strings.getString(R.string.generic_unknown_error)) }).disposeAfterDetach()
    }

    /**
     * Loads the filters.
     */
    fun start() {
        // Always loads again, even when filters are already held, and replaces the in-memory list
        // on success.
        loadFilters()
    }

    /**
     * Thermobox selected.
     */
    fun confirmThermobox() {
        // Needs onThermoboxClicked to have run first, since thermoboxFilter is otherwise null.
        val newFilter = thermoboxFilter!!.copy(isChecked = true)
        replaceFilter(newFilter.id, newFilter)
    }

    /**
     * Thermobox event handler.
     */
    fun onThermoboxClicked(clickedFilter: OrderFilter) {
        // Stored so that confirmThermobox or cancelThermobox can act on the same filter later.
        thermoboxFilter = clickedFilter
        when {
            // If turned on, turn off

            thermoboxFilter!!.isChecked -> {
                val newFilter = thermoboxFilter!!.copy(isChecked = false)
                replaceFilter(newFilter.id, newFilter)
            }
            // Otherwise, show additional dialog
            else -> {
                // The filter is not checked here; it becomes checked only when confirmThermobox
                // runs after this prompt.
                view!!.showFilterSummary(
                    strings.getString(R.string.courier_order_filter_thermobox_confirmation_title),
                    strings.getString(R.string.courier_order_filter_thermobox_confirmation_message),
                    strings.getString(R.string.courier_order_filter_thermobox_confirmation_accept_button),
                    strings.getString(R.string.courier_order_filter_thermobox_confirmation_decline_button)
                )
            }
        }
    }

    /**
     * Thermobox selection rejected.
     */
    fun cancelThermobox() {
        // Sets the thermobox filter to unchecked and re-renders the list.
        val newFilter = thermoboxFilter!!.copy(isChecked = false)
        replaceFilter(newFilter.id, newFilter)
    }


    // Overridden methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Called when the view is attached.
     */
    override fun onViewAttached(view: OrderFiltersSelectionView) {
        // Update views
        view.showHint(strings.getString(R.string.courier_order_filters_cancel_button))
        view.setPrimaryButtonTitle(strings.getString(R.string.courier_order_filters_save_button))
        view.showTitle(strings.getString(R.string.done))
        view.showResetButton()
        view.showFilterCount()
        // After the fixed texts, a fresh presenter loads the filters, while a reattached one
        // redraws its in-memory list, so unsaved edits survive reattachment.
        view.hideFilters()

        // Load available filters into the view
        when (filters) {
            // Filters were not loaded yet, load them
            null -> loadFilters()
            // Display obtained values
            else -> showFilters(filters!!)
        }
    }

    /**
     * Dismiss handler.
     */
    fun onDismissRequested() {
        // While onboarding is shown, dismiss requests are ignored; only onBackPressed closes the
        // view in that mode.
        if (mode != Mode.ONBOARDING) {
            view!!.dismiss()
        }
    }

    /**
     * Back button click handler.
     */
    fun onBackPressed() {
        // In BUYOUT mode, back returns to the list without applying the draft amount, so the
        // filter stays as it was.
        when (mode) {
            Mode.FILTERS -> view!!.showDatePicker()
            Mode.BUYOUT -> {
                view!!.showTitleBar()
                view!!.hideSearch()
                showFilters(filters!!)
            }
            Mode.ONBOARDING -> view!!.dismiss()
        }
    }


    // Private methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Replace filter instance with another one.
     */
    private fun replaceFilter(id: Int, filter: OrderFilter) {
        // map keeps the list order and builds a new list, replacing every element with a matching
        // id. Re-rendering also resets mode to FILTERS.
        filters = filters!!.map { if (it.id == id) filter else it }
        showFilters(filters!!)
    }

    /**
     * Display buyout amount editing form.
     */
    private fun showBuyoutEditing() {
        // Setting BUYOUT mode here makes a later onBackPressed return to the filter list.
        mode = Mode.BUYOUT

        view!!.showSearch()
        view!!.showSaveButton()
        view!!.showFilterCount()
        view!!.showEmptyOptions()
        view!!.showErrorText(strings.getString(R.string.courier_order_filter_buyout_amount_editing_title))

        // Preset amounts come from the client config, and each one is paired with its formatted
        // label.
        val options = appConfigProvider.clientConfig.courierOrderFiltersMaxBuyoutOptions
        val models = options.map { BuyoutOption(it, currencyFormatUtils.format(it)) }
        view!!.showBuyoutOptions(models)
        view!!.showSelectedCity(
            when {
                // A positive amount is shown as formatted text; null or zero shows an empty
                // string.
                buyoutAmount != null && MoneyUtils.isPositive(buyoutAmount!!) -> {
                    currencyFormatUtils.format(buyoutAmount!!).toString()
                }
                else -> ""
            }
        )

        view!!.showAmount(buyoutAmount)
        view!!.hideApplyButton()
    }

    /**
     * Called after the filters were saved successfully.
     */
    private fun onSaveTerminated() {
        // Onboarding appears only while the stored count is 0. showOnboarding increments the
        // count, so later successful saves take the showDatePicker branch.
        when (getOnboardingDisplayCount()) {
            0 -> showOnboarding()
            else -> view!!.showDatePicker()
        }
    }

    /**
     * Display main form.
     */
    private fun showFilters(list: List<OrderFilter>) {
        // Every re-render passes through here, so any edit leaves the presenter in FILTERS mode.
        mode = Mode.FILTERS

        view!!.showResetButton()
        view!!.showAllOrders()
        view!!.hideFilters()
        view!!.clearSelection()
        view!!.showKeyboard()
        view!!.showAdapterItems(buildItems(list))
    }

    /**
     * The list is a title, then a spacer and a row for each filter, then a 40-high spacer. A
     * checked buyout filter adds an input row showing its amount, or zero. Example: one checked
     * buyout filter plus one other filter gives title, spacer, row, input, spacer, row, spacer:
     * seven items.
     */
    private fun buildItems(filters: List<OrderFilter>): List<AdapterItem> {
        val items = mutableListOf<AdapterItem>()
        items += OrderFiltersTitleViewItem(strings.getString(R.string.courier_order_filters_title))
        filters.forEach {
            items += SpacerViewItem(SPACER_HEIGHT)
            when (it.type) {
                OrderFilterType.FILTER_BUYOUT_AMOUNT -> {
                    items += OrderFilterViewItem(it.id, it.title, subtitle = null, isChecked = it.isChecked)
                    if (it.isChecked) {
                        items += OrderFilterBuyoutInputViewItem(
                            it.id,
                            hint = strings.getString(R.string.courier_order_filter_buyout_amount_editing_hint),
                            amount = currencyFormatUtils.format(it.amount ?: BigDecimal.ZERO),
                            isDisplayingError = false
                        )
                    }
                }
                OrderFilterType.FILTER_THERMOBOX -> {
                    items += OrderFilterViewItem(
                        it.id,
                        it.title,
                        subtitle = strings.getString(R.string.courier_order_filter_thermobox_subtitle),
                        isChecked = it.isChecked
                    )
                }
                else -> {
                    items += OrderFilterViewItem(
                        it.id,
                        it.title,
                        subtitle = null,
                        isChecked = it.isChecked
                    )
                }
            }
        }
        items += SpacerViewItem(40)
        return items
    }

    /**
     * Load current filters and display them.
     */
    private fun loadFilters() {

        // On failure, filters keep their previous value (null on a first load). The view then gets
        // the generic error text and the retry label.
        orderFilterProvider.loadCurrentFilters()
            .observeOn(Schedulers.mainScheduler)
            .doOnSubscribe {
                view!!.showKeyboard()
                view!!.showSearch()
                view!!.hideOptions()
            }
            .subscribe({
                           filters = it
                           showFilters(filters!!)
                       }, {
                           view!!.clearSelection()
                           view!!.showSearch()
                           view!!.showDateRange(strings.getString(R.string.generic_unknown_error), strings.getString(R.string.retry))
                       }).disposeAfterDetach()
    }

    /**
     * Show screen with an onboarding.
     */
    private fun showOnboarding() {
        mode = Mode.ONBOARDING
        // Reads the stored count through the property, then writes the count plus one back to
        // preferences.
        onboardingDisplayCount += 1

        view!!.showPlaceholder(strings.getString(R.string.courier_order_filters_guide_title))
        view!!.showSubtitle(strings.getString(R.string.courier_order_filters_action_button))
        view!!.showApplyButton()
        view!!.showDatePicker()
    }

    /**
     * Get number of onboarding displays from the settings.
     */
    private fun getOnboardingDisplayCount(): Int {
        // Uses the same key as the setter; it returns 0 when nothing has been stored.
        return preferences.getInt("onboarding_display_count", 0)
    }

    /**
     * Set number of onboarding displays to the settings.
     */
    private fun setOnboardingDisplayCount(value: Int) {
        // apply writes to disk asynchronously, but SharedPreferences updates its in-memory values
        // at once, so the next read sees the new count.
        preferences.edit().putInt("onboarding_display_count", value).apply()
    }

    /**
     * Onboarding display count.
     */
    @get:JvmName("onboardingDisplayCountValue") @set:JvmName("onboardingDisplayCountValue")
    private var onboardingDisplayCount: Int
        get() = getOnboardingDisplayCount()
        set(value) = setOnboardingDisplayCount(value)
}
