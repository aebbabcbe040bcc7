/*
 * Builds the manual code check-in presenter on demand for dependency injection. The factory stores
 * an object that creates presenters plus one provider per dependency. Each get() call resolves
 * every provider anew, and newInstance hands the resolved values to that object's create method,
 * rejecting a null result.
 */
package com.zenberel.delivery.ui.code_checkin.manual;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import time.Clock;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.OrderRepository;

import javax.inject.Provider;

import phoneformat.PhoneFormatProvider;

public final class ManualCodeCheckInPresenter_Factory implements Factory<ManualCodeCheckInPresenter> {
  /**
   * Held directly rather than through a Provider, so the same object performs every creation,
   * while the seven other fields are resolved again on each get().
   */
  private final ManualCodeCheckInPresenterProvider presenterProvider;

  private final Provider<Clock> clock;

  private final Provider<ManualCodeCheckInFragment> fragment;

  private final Provider<CheckInProvider> checkInProvider;

  private final Provider<StringResources> stringResources;

  private final Provider<DateFormatterApi> dateFormatter;

  private final Provider<PhoneFormatProvider> phoneFormatProvider;

  private final Provider<OrderRepository> orderRepository;

  public ManualCodeCheckInPresenter_Factory(ManualCodeCheckInPresenterProvider presenterProvider,
      Provider<Clock> clock, Provider<ManualCodeCheckInFragment> fragment,
      Provider<CheckInProvider> checkInProvider, Provider<StringResources> stringResources,
      Provider<DateFormatterApi> dateFormatter, Provider<PhoneFormatProvider> phoneFormatProvider,
      Provider<OrderRepository> orderRepository) {
    this.presenterProvider = presenterProvider;
    this.clock = clock;
    this.fragment = fragment;
    this.checkInProvider = checkInProvider;
    this.stringResources = stringResources;
    this.dateFormatter = dateFormatter;
    this.phoneFormatProvider = phoneFormatProvider;
    this.orderRepository = orderRepository;
  }

  /**
   * Static entry point equivalent to the constructor; it only stores the providers and creates no
   * presenter until get() runs.
   */
  public static ManualCodeCheckInPresenter_Factory create(
      ManualCodeCheckInPresenterProvider presenterProvider, Provider<Clock> clock,
      Provider<ManualCodeCheckInFragment> fragment, Provider<CheckInProvider> checkInProvider,
      Provider<StringResources> stringResources, Provider<DateFormatterApi> dateFormatter,
      Provider<PhoneFormatProvider> phoneFormatProvider,
      Provider<OrderRepository> orderRepository) {
    return new ManualCodeCheckInPresenter_Factory(presenterProvider, clock, fragment, checkInProvider, stringResources, dateFormatter, phoneFormatProvider, orderRepository);
  }

  /**
   * Usable without a factory instance when the dependencies are already resolved, and also the
   * path that get() itself takes.
   */
  public static ManualCodeCheckInPresenter newInstance(
      ManualCodeCheckInPresenterProvider presenterProvider, Clock clock,
      ManualCodeCheckInFragment fragment, CheckInProvider checkInProvider,
      StringResources stringResources, DateFormatterApi dateFormatter,
      PhoneFormatProvider phoneFormatProvider, OrderRepository orderRepository) {
    // checkNotNullFromProvides throws a NullPointerException if create returns null, so a caller
    // of get() never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(presenterProvider.create(clock, fragment, checkInProvider, stringResources, dateFormatter, phoneFormatProvider, orderRepository));
  }

  @Override
  public ManualCodeCheckInPresenter get() {
    // Arguments are resolved in constructor order and passed in the order create expects; whether
    // each call yields a fresh presenter depends on how the underlying providers are scoped.
    return newInstance(presenterProvider, clock.get(), fragment.get(), checkInProvider.get(), stringResources.get(), dateFormatter.get(), phoneFormatProvider.get(), orderRepository.get());
  }
}
