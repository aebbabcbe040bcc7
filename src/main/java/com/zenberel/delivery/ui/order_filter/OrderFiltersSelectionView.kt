/*
 * Declares what an order filter selection screen must display: search, city and date range, buyout
 * options, title and button states, loading and error states, and a list of adapter items.
 */
package com.zenberel.delivery.ui.order_filter

import java.math.BigDecimal
import ru.mibetec.base.ui.adapter.AdapterItem

interface OrderFiltersSelectionView {
    fun showKeyboard()
    fun hideSearch()
    fun showSearch()
    fun showContent()
    fun showHint(searchHint: CharSequence?)
    fun clearSelection()
    fun showSelectedCity(cityName: String)
    fun hideFilters()
    fun showFilterSummary(
        title: CharSequence,
        description: CharSequence,
        positiveButtonText: CharSequence,
        negativeButtonText: CharSequence
    )

    fun showDateRange(title: String, message: String)
    fun showSearchQuery(message: String)
    fun showAllOrders()
    /**
     * Each BuyoutOption pairs an amount with the title shown for it.
     */
    fun showBuyoutOptions(options: List<BuyoutOption>)
    fun showFilterCount()
    fun hideBuyout()
    /**
     * The amount is nullable, so implementations must also handle the case where no buyout amount
     * is given.
     */
    fun showAmount(buyoutFilterAmount: BigDecimal?)
    fun dismiss()
    fun showTitle(text: CharSequence)
    fun showTitleBar()
    fun showSaveButton()
    fun showSubtitle(text: CharSequence)
    fun showResetButton()
    fun setPrimaryButtonTitle(text: CharSequence)
    fun showApplyButton()
    fun hideApplyButton()
    fun showDatePicker()
    fun showLoading()
    fun hideLoading()
    fun showAdapterItems(items: List<AdapterItem>)
    fun showPlaceholder(message: CharSequence)
    fun showErrorText(message: CharSequence)
    fun showEmptyOptions()
    fun hideOptions()
}
