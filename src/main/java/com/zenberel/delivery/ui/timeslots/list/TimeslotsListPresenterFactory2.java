/*
 * Builds a TimeslotsListPresenter from nine dependencies, the list fragment among them, by calling
 * the factory's createPresenter once per call and rejecting a null result. No state is kept, so
 * every call goes through the factory again.
 */
package com.zenberel.delivery.ui.timeslots.list;

import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class TimeslotsListPresenterFactory2 {
  public static TimeslotsListPresenter createPresenter(TimeslotsListPresenterFactory factory, CurrencyFormatUtils currencyFormatUtils, DateFormatterApi dateFormatter, TimeslotsListFragment fragment, TimeslotsContract timeslotsContract, StringResources strings, VehicleRepository vehicleRepository, CountryProvider countryProvider, RegionProviderContract regionProvider, TimeSlotListProvider timeSlotListProvider) {
    // Arguments keep this method's own order minus the factory, and checkNotNullFromProvides
    // throws a NullPointerException on a null result.
    return Preconditions.checkNotNullFromProvides(factory.createPresenter(currencyFormatUtils, dateFormatter, fragment, timeslotsContract, strings, vehicleRepository, countryProvider, regionProvider, timeSlotListProvider));
  }
}
