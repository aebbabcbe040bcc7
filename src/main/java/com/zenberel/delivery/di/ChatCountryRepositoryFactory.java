/*
 * Supplies a ChatService built by ChatModule.providesJivoChatService from a Country, app config,
 * courier repository, API creator and push token registry. Unlike the cache variant, every
 * dependency is resolved through its provider before the module runs. Each get call can therefore
 * build a new service, and it pulls fresh instances from any provider that does not share one.
 * create and the constructor only store the providers, so nothing is built until get.
 */
package com.zenberel.delivery.di;

import chat.ChatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.helpers.ApiCreator;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.token.PushTokenRegistry;

public final class ChatCountryRepositoryFactory implements Factory<ChatService> {
  private final ChatModule chatModule;

  /**
   * A concrete Country rather than a CountryProvider, so the service receives the country as it
   * stands when get is called.
   */
  private final javax.inject.Provider<Country> countryProvider;

  private final javax.inject.Provider<AppConfigRepository> appConfigProvider;

  private final javax.inject.Provider<CourierRepository> courierProvider;

  private final javax.inject.Provider<ApiCreator> apiProvider;

  private final javax.inject.Provider<PushTokenRegistry> tokenProvider;

  public ChatCountryRepositoryFactory(ChatModule chatModule, javax.inject.Provider<Country> countryProvider,
      javax.inject.Provider<AppConfigRepository> appConfigProvider, javax.inject.Provider<CourierRepository> courierProvider,
      javax.inject.Provider<ApiCreator> apiProvider, javax.inject.Provider<PushTokenRegistry> tokenProvider) {
    this.chatModule = chatModule;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.courierProvider = courierProvider;
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ChatService get() {
    // Providers are resolved left to right in parameter order; if any of them throws, the module
    // is never called.
    return provideChatCountryRepository(chatModule, countryProvider.get(), appConfigProvider.get(), courierProvider.get(), apiProvider.get(), tokenProvider.get());
  }

  public static ChatCountryRepositoryFactory create(ChatModule chatModule,
      javax.inject.Provider<Country> countryProvider, javax.inject.Provider<AppConfigRepository> appConfigProvider,
      javax.inject.Provider<CourierRepository> courierProvider, javax.inject.Provider<ApiCreator> apiProvider,
      javax.inject.Provider<PushTokenRegistry> tokenProvider) {
    return new ChatCountryRepositoryFactory(chatModule, countryProvider, appConfigProvider, courierProvider, apiProvider, tokenProvider);
  }

  public static ChatService provideChatCountryRepository(ChatModule chatModule, Country country,
      AppConfigRepository appConfig, CourierRepository courier, ApiCreator api,
      PushTokenRegistry tokenRegistry) {
    // Throws NullPointerException if the module returns null, so injection sites can rely on a
    // non-null service.
    return Preconditions.checkNotNullFromProvides(chatModule.providesJivoChatService(
        country,
        appConfig,
        courier, api, tokenRegistry));
  }
}
