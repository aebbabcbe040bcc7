/*
 * Builds an EditOrderPresenter by forwarding the injected repositories, formatters, router,
 * strings and screen factory contract. The order id is the one extra value, taken from the
 * fragment passed in, so the fragment must have its order id available when this runs.
 */
package ru.mibetec.ui.edit_order

import navigation.AppRouter
import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.formatter.phone.local.PhoneFormatter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.edit_order.EditOrderRepository
import ru.mibetec.model.order.OrderRepository

class EditOrderPresenterFactory : FragmentParamsModule<EditOrderFragment>() {

    fun createEditOrderPresenter(
        editOrderFragment: EditOrderFragment,
        orderProvider: OrderRepository,
        editOrderProvider: EditOrderRepository,
        phoneFormatUtils: PhoneFormatter,
        currencyFormatUtils: CurrencyFormatUtils,
        dateFormatter: DateFormatterApi,
        router: AppRouter,
        strings: StringResources,
        screenFactoryContract: EditOrderScreenFactoryContract
    ): EditOrderPresenter {
        // Arguments are positional and must stay in the presenter constructor's order.
        return EditOrderPresenter(
            orderProvider,
            editOrderProvider,
            editOrderFragment.orderId,
            phoneFormatUtils,
            currencyFormatUtils,
            dateFormatter,
            router,
            strings,
            screenFactoryContract
        )
    }
}
