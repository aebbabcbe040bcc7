/*
 * Supplies TimeslotRepeatBookingPresenter instances through Dagger's Factory interface. The
 * constructor or create stores a module object and four providers. Each get() pulls a value from
 * every provider, in the order fragment, timeslots, date formatter, strings, and passes them to
 * the static createPresenter, which delegates to the module and null-checks the result. No
 * presenter is cached, so every get() builds through the module again.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import com.zenberel.delivery.model.timeslots.TimeslotsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class TimeslotRepeatBookingPresenterFactory2 implements Factory<TimeslotRepeatBookingPresenter> {
  /**
   * Object whose createPresenter does the actual construction; it is called on every get().
   */
  private final TimeslotRepeatBookingPresenterFactory module;

  private final Provider<TimeslotRepeatBookingFragment> fragmentProvider;

  private final Provider<TimeslotsContract> timeslotsProvider;

  private final Provider<DateFormatterApi> dateFormatterProvider;

  private final Provider<StringResources> stringsProvider;

  public TimeslotRepeatBookingPresenterFactory2(TimeslotRepeatBookingPresenterFactory module,
      Provider<TimeslotRepeatBookingFragment> fragmentProvider,
      Provider<TimeslotsContract> timeslotsProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.timeslotsProvider = timeslotsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * Static equivalent of the constructor with no checks of its own, so a null provider surfaces
   * only when get() dereferences it.
   */
  public static TimeslotRepeatBookingPresenterFactory2 create(
      TimeslotRepeatBookingPresenterFactory module,
      Provider<TimeslotRepeatBookingFragment> fragmentProvider,
      Provider<TimeslotsContract> timeslotsProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<StringResources> stringsProvider) {
    return new TimeslotRepeatBookingPresenterFactory2(module, fragmentProvider, timeslotsProvider, dateFormatterProvider, stringsProvider);
  }

  /**
   * Used by get() and by callers that already hold the dependencies. The module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static TimeslotRepeatBookingPresenter createPresenter(
      TimeslotRepeatBookingPresenterFactory module, TimeslotRepeatBookingFragment fragment,
      TimeslotsContract timeslotsContract, DateFormatterApi dateFormatter, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, timeslotsContract, dateFormatter, strings));
  }

  @Override
  public TimeslotRepeatBookingPresenter get() {
    // Providers are queried on each call, so a provider that returns a new object per get() gives
    // each presenter its own instance.
    return createPresenter(module, fragmentProvider.get(), timeslotsProvider.get(), dateFormatterProvider.get(), stringsProvider.get());
  }
}
