/*
 * Builds the dependencies of the order batch details fragment. The clipboard writer is created
 * from the fragment's context. The presenter receives the fragment's batch id and refresh id as
 * values, together with repositories, formatters, string resources and a clock. All of these are
 * passed in positionally, so their order must match OrderBatchDetailsPresenter's constructor.
 */
package com.zenberel.delivery.ui.order_batch

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter
import clipboard.ClipboardSink
import clipboard.ClipboardWriter
import time.Clock
import timezone.TimeZoneProvider
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import di.FragmentParamsModule

class OrderBatchDetailsModule : FragmentParamsModule<OrderBatchDetailsFragment>() {

    /**
     * The writer is tied to this fragment's context, so it is created per fragment and never
     * shared across screens.
     */
    fun provideClipboardProvider(fragment: OrderBatchDetailsFragment): ClipboardSink {
        return ClipboardWriter(fragment.requireContext())
    }

    fun provideOrderBatchDetailsPresenter(
        fragment: OrderBatchDetailsFragment,
        orderBatchProvider: OrderBatchRepository,
        orderListItemsProvider: OrderListItemsRepository,
        orderVersionHistoryProvider: VersionHistoryProvider,
        appConfigProvider: AppConfigRepository,
        clipboardProvider: ClipboardSink,
        timeZoneProvider: TimeZoneProvider,
        dateFormatter: DateFormatterApi,
        currencyFormatUtils: CurrencyFormatUtils,
        strings: StringResources,
        apiTemplateFormatterContract: ApiTemplateFormatter,
        clock: Clock
    ): OrderBatchDetailsPresenter {
        // The batch id and refresh id are read from the fragment once, when the presenter is
        // provided. The fragment must already hold them at that point, and the presenter never
        // sees later changes.
        return OrderBatchDetailsPresenter(
            fragment.orderBatchId,
            fragment.orderBatchListRefreshId,
            orderBatchProvider,
            orderListItemsProvider,
            orderVersionHistoryProvider,
            appConfigProvider,
            clipboardProvider,
            timeZoneProvider,
            dateFormatter,
            currencyFormatUtils,
            strings,
            apiTemplateFormatterContract,
            clock,
        )
    }
}
