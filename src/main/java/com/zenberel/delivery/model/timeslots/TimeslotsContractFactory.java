/*
 * Dagger factory that assembles a TimeslotsContract from the TimeslotsFactory module and eleven
 * injected providers. get resolves ten of them into instances at call time and hands everything to
 * the module's createTimeslotsProvider. The TagResource provider is passed through unresolved. The
 * static provideTimeSlots does the same work for callers that already hold the dependencies.
 */
package com.zenberel.delivery.model.timeslots;

import android.content.Context;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.timeslots.local.TagResource;

import app.network.helpers.ApiCreator;
import time.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatterApi;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.region.RegionProviderContract;
import chat.ChatService;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeslotsContractFactory implements Factory<TimeslotsContract> {
  private final TimeslotsFactory module;

  private final Provider<ApiCreator> configProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrencyFormatUtils> currencyFormatUtilsProvider;

  private final Provider<DateFormatterApi> dateFormatterProvider;

  private final Provider<AuthorizationManager> userModelProvider;

  private final Provider<ContractProvider> contractProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<RegionProviderContract> regionProvider;

  // Kept and forwarded as a provider, not a value, so the module decides when and how often a
  // TagResource is requested, if at all.
  private final Provider<TagResource> tagResourceProvider;

  private final Provider<ChatService> chatServiceProvider;

  // Only stores the module and providers; no dependency is resolved until get is called.
  public TimeslotsContractFactory(TimeslotsFactory module, Provider<ApiCreator> configProvider,
      Provider<Clock> clockProvider, Provider<Context> contextProvider,
      Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<AuthorizationManager> userModelProvider,
      Provider<ContractProvider> contractProvider, Provider<CountryProvider> countryProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<TagResource> tagResourceProvider, Provider<ChatService> chatServiceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
    this.contextProvider = contextProvider;
    this.currencyFormatUtilsProvider = currencyFormatUtilsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.userModelProvider = userModelProvider;
    this.contractProvider = contractProvider;
    this.countryProvider = countryProvider;
    this.regionProvider = regionProvider;
    this.tagResourceProvider = tagResourceProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public TimeslotsContract get() {
    return provideTimeSlots(module, configProvider.get(), clockProvider.get(), contextProvider.get(), currencyFormatUtilsProvider.get(), dateFormatterProvider.get(), userModelProvider.get(), contractProvider.get(), countryProvider.get(), regionProvider.get(), tagResourceProvider, chatServiceProvider.get());
  }

  // Equivalent to calling the constructor with the same twelve arguments.
  public static TimeslotsContractFactory create(TimeslotsFactory module,
      Provider<ApiCreator> configProvider, Provider<Clock> clockProvider,
      Provider<Context> contextProvider, Provider<CurrencyFormatUtils> currencyFormatUtilsProvider,
      Provider<DateFormatterApi> dateFormatterProvider,
      Provider<AuthorizationManager> userModelProvider,
      Provider<ContractProvider> contractProvider, Provider<CountryProvider> countryProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<TagResource> tagResourceProvider, Provider<ChatService> chatServiceProvider) {
    return new TimeslotsContractFactory(module, configProvider, clockProvider, contextProvider, currencyFormatUtilsProvider, dateFormatterProvider, userModelProvider, contractProvider, countryProvider, regionProvider, tagResourceProvider, chatServiceProvider);
  }

  // Delegates to the module's createTimeslotsProvider with arguments in the same order; a null
  // result raises an exception instead of being returned.
  public static TimeslotsContract provideTimeSlots(TimeslotsFactory instance, ApiCreator config,
      Clock clock, Context context, CurrencyFormatUtils currencyFormatUtils,
      DateFormatterApi dateFormatter, AuthorizationManager userModel,
      ContractProvider contractProvider, CountryProvider countryProvider,
      RegionProviderContract regionProvider, Provider<TagResource> tagResourceProvider,
      ChatService chatService) {
    return Preconditions.checkNotNullFromProvides(instance.createTimeslotsProvider(config, clock, context, currencyFormatUtils, dateFormatter, userModel, contractProvider, countryProvider, regionProvider, tagResourceProvider, chatService));
  }
}
