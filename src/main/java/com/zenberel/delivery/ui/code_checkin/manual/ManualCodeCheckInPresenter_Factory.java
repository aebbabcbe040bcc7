package com.zenberel.delivery.ui.code_checkin.manual;

import dagger.internal.Factory;
import dagger.internal.g_2;

import time.Clock;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.order.OrderRepository;

import xk.a_2;

import yn.PhoneFormatProvider;

/**
 * Dagger factory that builds a new ManualCodeCheckInPresenter on every get(); it keeps no built
 * instance, so nothing is shared between calls.
 */
public final class ManualCodeCheckInPresenter_Factory implements Factory<ManualCodeCheckInPresenter> {
  /**
   * The module is held directly, not behind a provider, because only its method is called.
   */
  private final ManualCodeCheckInPresenterProvider presenterProvider;

  private final a_2<Clock> clock;

  private final a_2<ManualCodeCheckInFragment> fragment;

  private final a_2<CheckInProvider> checkInProvider;

  private final a_2<StringResources> stringResources;

  private final a_2<DateFormatterApi> dateFormatter;

  private final a_2<PhoneFormatProvider> phoneFormatProvider;

  private final a_2<OrderRepository> orderRepository;

  public ManualCodeCheckInPresenter_Factory(ManualCodeCheckInPresenterProvider presenterProvider,
      a_2<Clock> clock, a_2<ManualCodeCheckInFragment> fragment,
      a_2<CheckInProvider> checkInProvider, a_2<StringResources> stringResources,
      a_2<DateFormatterApi> dateFormatter, a_2<PhoneFormatProvider> phoneFormatProvider,
      a_2<OrderRepository> orderRepository) {
    this.presenterProvider = presenterProvider;
    this.clock = clock;
    this.fragment = fragment;
    this.checkInProvider = checkInProvider;
    this.stringResources = stringResources;
    this.dateFormatter = dateFormatter;
    this.phoneFormatProvider = phoneFormatProvider;
    this.orderRepository = orderRepository;
  }

  public static ManualCodeCheckInPresenter_Factory create(
      ManualCodeCheckInPresenterProvider presenterProvider, a_2<Clock> clock,
      a_2<ManualCodeCheckInFragment> fragment, a_2<CheckInProvider> checkInProvider,
      a_2<StringResources> stringResources, a_2<DateFormatterApi> dateFormatter,
      a_2<PhoneFormatProvider> phoneFormatProvider,
      a_2<OrderRepository> orderRepository) {
    return new ManualCodeCheckInPresenter_Factory(presenterProvider, clock, fragment, checkInProvider, stringResources, dateFormatter, phoneFormatProvider, orderRepository);
  }

  /**
   * Lets callers that already hold resolved dependencies build a presenter without going through
   * the provider fields.
   */
  public static ManualCodeCheckInPresenter newInstance(
      ManualCodeCheckInPresenterProvider presenterProvider, Clock clock,
      ManualCodeCheckInFragment fragment, CheckInProvider checkInProvider,
      StringResources stringResources, DateFormatterApi dateFormatter,
      PhoneFormatProvider phoneFormatProvider, OrderRepository orderRepository) {
    // The presenter itself comes from the module's providePresenter; argument order must match
    // that method's parameter list.
    return g_2.e(presenterProvider.providePresenter(clock, fragment, checkInProvider, stringResources, dateFormatter, phoneFormatProvider, orderRepository));
  }

  @Override
  public ManualCodeCheckInPresenter get() {
    // Each dependency is fetched again on every call, in declaration order, and the results are
    // passed straight to newInstance.
    return newInstance(presenterProvider, clock.get(), fragment.get(), checkInProvider.get(), stringResources.get(), dateFormatter.get(), phoneFormatProvider.get(), orderRepository.get());
  }
}
