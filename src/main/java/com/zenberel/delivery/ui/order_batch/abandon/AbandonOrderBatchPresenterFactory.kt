/*
 * Builds the abandon-screen presenter, taking the batch id from the fragment's arguments through
 * orderBatchId and passing the repository, currency formatter and strings straight through.
 * Reading orderBatchId requires the fragment to have been created with newInstance.
 */
package com.zenberel.delivery.ui.order_batch.abandon

import di.FragmentParamsModule
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.order_batch.OrderBatchRepository

class AbandonOrderBatchPresenterFactory : FragmentParamsModule<AbandonOrderBatchFragment>() {

    fun createPresenter(
        fragment: AbandonOrderBatchFragment,
        orderBatchProvider: OrderBatchRepository,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources
    ): AbandonOrderBatchPresenter {
        return AbandonOrderBatchPresenter(
            fragment.orderBatchId,
            orderBatchProvider,
            currencyFormatUtils,
            strings
        )
    }
}
