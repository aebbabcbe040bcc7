/*
 * Builds a TimeslotDetailsPresenter by handing fourteen dependencies, the fragment among them, to
 * the factory object's createPresenter and null-checking what comes back. Nothing is held between
 * calls, so each call yields whatever the factory returns that time.
 */
package com.zenberel.delivery.ui.timeslots.details;

import android.os.Handler;

import ru.mibetec.base.formatter.templates.ApiTemplateFormatter;

import time.Clock;

import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.onboarding.OnboardingRepository;
import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class TimeslotDetailsPresenterFactory2 {
  /**
   * Every argument after the factory is forwarded in the order it arrives, so a change to the
   * factory's createPresenter parameter list must be mirrored here.
   */
  public static TimeslotDetailsPresenter createPresenter(TimeslotDetailsPresenterFactory factory, CurrencyFormatUtils currencyFormatUtils, DateFormatterApi dateFormatter, TimeslotDetailsFragment fragment, TimeslotsContract timeslotsContract, RegionProviderContract regionProvider, VehicleRepository vehicleRepository, OnboardingRepository onboardingRepository, StringResources strings, ApiTemplateFormatter apiTemplateFormatter, ContractProvider contractProvider, AppConfigRepository appConfigRepository, Clock clock, GlobalPushHandlerContract globalPushHandler, Handler handler) {
    // checkNotNullFromProvides throws a NullPointerException if the factory returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(factory.createPresenter(currencyFormatUtils, dateFormatter, fragment, timeslotsContract, regionProvider, vehicleRepository, onboardingRepository, strings, apiTemplateFormatter, contractProvider, appConfigRepository, clock, globalPushHandler, handler));
  }
}
