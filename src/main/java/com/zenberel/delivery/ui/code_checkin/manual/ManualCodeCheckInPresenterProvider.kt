/*
 * Builds a ManualCodeCheckInPresenter for a ManualCodeCheckInFragment. The order id, address id,
 * courier location and paid waiting minutes come from the fragment, and the services come from the
 * caller's arguments.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import phoneformat.PhoneFormatProvider
import di.FragmentParamsModule
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.OrderRepository
import time.Clock

class ManualCodeCheckInPresenterProvider : FragmentParamsModule<ManualCodeCheckInFragment>() {

    /**
     * The fragment's values must be set before this runs, because the presenter loads the order in
     * its constructor; only the phoneFormatter is taken from PhoneFormatProvider.
     */
    fun create(
        clock: Clock,
        fragment: ManualCodeCheckInFragment,
        checkInProvider: CheckInProvider,
        strings: StringResources,
        dateFormatter: DateFormatterApi,
        phoneFormatProvider: PhoneFormatProvider,
        orderProvider: OrderRepository
    ) = ManualCodeCheckInPresenter(
            clock = clock,
            orderId = fragment.orderId,
            addressId = fragment.addressId,
            courierLocation = fragment.courierLocation,
            paidWaitingMinutes = fragment.paidWaitingMinutes,
            checkInProvider = checkInProvider,
            strings = strings,
            dateFormatter = dateFormatter,
            phoneFormatUtils = phoneFormatProvider.phoneFormatter,
            orderProviderContract = orderProvider
        )
}
