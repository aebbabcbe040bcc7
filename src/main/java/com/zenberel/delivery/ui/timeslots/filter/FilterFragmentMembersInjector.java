/*
 * Static setters that place a date formatter and a region provider directly into a
 * FilterFragment's fields.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.model.region.RegionProviderContract;

public final class FilterFragmentMembersInjector {
  /**
   * Writes a non-private field of the fragment and makes no null check.
   */
  public static void injectDateFormatter(FilterFragment instance, DateFormatterApi dateFormatter) {
    instance.dateFormatterContact = dateFormatter;
  }

  public static void injectRegion(FilterFragment instance, RegionProviderContract region) {
    instance.regionProviderContract = region;
  }
}
