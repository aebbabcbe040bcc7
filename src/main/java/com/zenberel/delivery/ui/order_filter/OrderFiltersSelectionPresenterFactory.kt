/*
 * Builds an OrderFiltersSelectionPresenter from the injected repositories and formatters, plus
 * three values gathered here: a flag from the fragment, the current courier and the app's private
 * filters preferences.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import android.content.SharedPreferences
import com.zenberel.delivery.model.AuthorizationManager
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_filter.OrderFilterRepository
import di.FragmentParamsModule

class OrderFiltersSelectionPresenterFactory : FragmentParamsModule<OrderFiltersSelectionFragment>() {
    fun createPresenter(
        fragment: OrderFiltersSelectionFragment,
        orderFilterProvider: OrderFilterRepository,
        appConfigProvider: AppConfigRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources
    ): OrderFiltersSelectionPresenter {
        // Read once, when the presenter is built.
        val shouldEnableWorkingModeOnSuccess = fragment.enableWorkingModeOnSuccess
        // The !! throws NullPointerException when AuthorizationManager holds no courier, so this
        // must only run after a courier is set.
        val courier = AuthorizationManager.getInstance().courier!!
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        val prefs: SharedPreferences =
            fragment.requireContext().getSharedPreferences("filters", Context.MODE_PRIVATE)
        return OrderFiltersSelectionPresenter(
            shouldEnableWorkingModeOnSuccess,
            courier,
            orderFilterProvider,
            appConfigProvider,
            prefs,
            currencyFormatUtils,
            strings
        )
    }
}
