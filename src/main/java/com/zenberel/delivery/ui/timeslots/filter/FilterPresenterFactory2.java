/*
 * Creates a FilterPresenter by passing the fragment and four dependencies to the factory's create
 * method, then null-checking the result.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;

public final class FilterPresenterFactory2 {
  public static FilterPresenter createPresenter(FilterPresenterFactory factory, FilterFragment fragment, DateFormatterApi dateFormatter, TimeslotsContract timeslotsContract, StringResources strings, TimeSlotListProvider timeSlotListProvider) {
    // If create returns null, checkNotNullFromProvides throws a NullPointerException instead of
    // returning.
    return Preconditions.checkNotNullFromProvides(factory.create(fragment, dateFormatter, timeslotsContract, strings, timeSlotListProvider));
  }
}
