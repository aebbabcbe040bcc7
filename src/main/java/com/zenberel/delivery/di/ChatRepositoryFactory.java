/*
 * Supplies a ChatService made by ChatModule.providesIntercomChatService from a country provider,
 * API creator, push token registry and courier repository. get resolves all four providers and
 * hands the instances to the static provide method, which invokes the module and rejects a null
 * result. The constructor and create only store the providers, so no dependency is touched until
 * get runs.
 */
package com.zenberel.delivery.di;

import chat.ChatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.network.helpers.ApiCreator;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.courier.CourierRepository;
import ru.mibetec.model.token.PushTokenRegistry;

public final class ChatRepositoryFactory implements Factory<ChatService> {
  private final ChatModule chatModule;

  /**
   * Holds a CountryProvider rather than a Country, so the service receives the lookup itself
   * instead of a country fixed at get time.
   */
  private final javax.inject.Provider<CountryProvider> countryProvider;

  private final javax.inject.Provider<ApiCreator> apiProvider;

  private final javax.inject.Provider<PushTokenRegistry> tokenProvider;

  private final javax.inject.Provider<CourierRepository> courierProvider;

  public ChatRepositoryFactory(ChatModule chatModule, javax.inject.Provider<CountryProvider> countryProvider,
      javax.inject.Provider<ApiCreator> apiProvider, javax.inject.Provider<PushTokenRegistry> tokenProvider,
      javax.inject.Provider<CourierRepository> courierProvider) {
    this.chatModule = chatModule;
    this.countryProvider = countryProvider;
    this.apiProvider = apiProvider;
    this.tokenProvider = tokenProvider;
    this.courierProvider = courierProvider;
  }

  @Override
  public ChatService get() {
    // Each call invokes the module again, so repeated get calls create separate services unless
    // the module returns a shared one.
    return provideChatRepository(chatModule, countryProvider.get(), apiProvider.get(), tokenProvider.get(), courierProvider.get());
  }

  public static ChatRepositoryFactory create(ChatModule chatModule,
      javax.inject.Provider<CountryProvider> countryProvider, javax.inject.Provider<ApiCreator> apiProvider,
      javax.inject.Provider<PushTokenRegistry> tokenProvider, javax.inject.Provider<CourierRepository> courierProvider) {
    return new ChatRepositoryFactory(chatModule, countryProvider, apiProvider, tokenProvider, courierProvider);
  }

  public static ChatService provideChatRepository(ChatModule chatModule,
      CountryProvider countryProvider, ApiCreator apiProvider, PushTokenRegistry tokenProvider,
      CourierRepository courierProvider) {
    // A null service from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(chatModule.providesIntercomChatService(countryProvider, apiProvider, tokenProvider, courierProvider));
  }
}
