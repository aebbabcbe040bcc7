/*
 * Builds the timeslot services. Each create method asks the given ApiCreator for the API
 * interfaces it needs, each under its own tag, and passes those clients to the object it
 * constructs along with the caller's collaborators. createTimeslotsProvider also opens a
 * SharedPreferences file whose name comes from the courier's order count and makes a
 * GeoKeyPointResource.Factory. It then wires everything into a TimeslotsProvider and returns it as
 * TimeslotsContract. The factory keeps no state, so its methods can be called in any order.
 */
package com.zenberel.delivery.model.timeslots

import android.content.Context
import android.content.SharedPreferences
import app.network.helpers.ApiCreator
import app.timeslots.TimeSlotsCalendarApi
import app.timeslots.TimeSlotListApi as MarkTimeSlotListViewedApi
import app.timeslots.TimeSlotListApi
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider
import com.zenberel.delivery.model.timeslots.local.GeoKeyPointResource
import com.zenberel.delivery.model.timeslots.local.TagResource
import time.Clock
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.region.RegionProviderContract
import timeslots.SubwayStationsApi
import timeslots.TimeSlotTagsApi
import timeslots.TimeslotsApi
import chat.ChatService

class TimeslotsFactory {

    fun createTagResource(
        builder: ApiCreator,
        clock: Clock
    ): TagResource {
        val api = builder.createApi(
            TimeSlotTagsApi::class.java,
            ApiType.NEW_2_x, tag = "TagsApi")

        return TagResource(api, clock)
    }

    fun createTimeSlotCalendarProvider(
        builder: ApiCreator,
        manager: AuthorizationManager
    ): TimeSlotCalendarProvider {
        val api = builder.createApi(
            TimeSlotsCalendarApi::class.java,
            ApiType.NEW_2_x,
            tag = "TimeSlotCalendarApi")
        // MarkTimeSlotListViewedApi is an import alias of TimeSlotListApi, so this requests the
        // same interface that createTimeSlotListProvider uses, but under a different tag.
        val markTimeSlotListViewedApi = builder.createApi(
            MarkTimeSlotListViewedApi::class.java,
            ApiType.NEW_2_x,
            tag = "MarkTimeSlotListViewedApi")
        return TimeSlotCalendarProvider(api, markTimeSlotListViewedApi, manager)
    }

    fun createTimeSlotListProvider(
        builder: ApiCreator,
        regionProviderContract: RegionProviderContract,
        clock: Clock
    ): TimeSlotListProvider {
        val api = builder.createApi(
            TimeSlotListApi::class.java,
            ApiType.NEW_2_x,
            tag = "TimeSlotListApi")
        return TimeSlotListProvider(api, regionProviderContract, clock)
    }

    /**
     * The tag resource comes as a javax.inject Provider, so a TagResource instance is only
     * obtained when the provider's get is called, not here.
     */
    fun createTimeslotsProvider(
            apiBuilder: ApiCreator,
            clock: Clock,
            context: Context,
            currencyFormatUtils: CurrencyFormatUtils,
            dateFormatter: DateFormatterApi,
            manager: AuthorizationManager,
            contractRepositoryContract: ContractProvider,
            countryProviderContract: CountryProvider,
            regionProviderContract: RegionProviderContract,
            tagResourceProvider: javax.inject.Provider<TagResource>,
            chat: ChatService
    ): TimeslotsContract {
        val api = apiBuilder.createApi(
                TimeslotsApi::class.java,
                ApiType.NEW_2_x,
                tag = "TimeslotsApi")
        // If manager.courier or its model is null, ordersCount is null and the file is named
        // timeslots_filter_null.
        val preferences = getSharedPrefs(
                context,
                manager.courier
        )
        val keyPointResourceFactory = GeoKeyPointResource.Factory(
                api,
                clock)
        // This client uses the create overload, which takes a KClass and no ApiType, unlike the
        // createApi calls above.
        val subwayStationsApi = apiBuilder.create(SubwayStationsApi::class, tag = "QueryPlacesApi")

        // Arguments are passed by position, so their order must match the TimeslotsProvider
        // constructor's parameter order.
        return TimeslotsProvider(
                countryProviderContract,
                regionProviderContract,
                preferences,
                contractRepositoryContract,
                clock,
                currencyFormatUtils,
                keyPointResourceFactory,
                dateFormatter,
                api,
                tagResourceProvider,
                chat,
                subwayStationsApi
        )
    }

    private fun getSharedPrefs(context: Context, courierWrapper: CourierWrapper?): SharedPreferences {
        val ordersCount = courierWrapper?.model?.ordersCount
        // The file name contains the order count: a courier with 12 orders reads
        // timeslots_filter_12. Once the count becomes 13, a different, separate file is used, and
        // values saved under 12 are no longer seen.
        return context.getSharedPreferences("timeslots_filter_$ordersCount", Context.MODE_PRIVATE)
    }
}
