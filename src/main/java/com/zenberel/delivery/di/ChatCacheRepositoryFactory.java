/*
 * Builds a ChatService through ChatModule.provides from an app config repository, a country
 * provider and two other ChatService providers. get resolves the config and country on each call
 * but passes both ChatService providers through unresolved. The module therefore decides whether
 * either alternative service is ever created, and when. The static provide method holds the module
 * call and the null check, so it can also be used without an instance of this factory.
 */
package com.zenberel.delivery.di;

import chat.ChatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigRepository;

public final class ChatCacheRepositoryFactory implements Factory<ChatService> {
  private final ChatModule chatModule;

  private final javax.inject.Provider<AppConfigRepository> appConfigProvider;

  private final javax.inject.Provider<CountryProvider> countryProvider;

  /**
   * Kept as a Provider and forwarded as one, so this factory itself never calls get on either
   * alternative ChatService; only the module may.
   */
  private final javax.inject.Provider<ChatService> firstRepositoryProvider;

  private final javax.inject.Provider<ChatService> secondRepositoryProvider;

  public ChatCacheRepositoryFactory(ChatModule chatModule,
      javax.inject.Provider<AppConfigRepository> appConfigProvider,
      javax.inject.Provider<CountryProvider> countryProvider, javax.inject.Provider<ChatService> firstRepositoryProvider,
      javax.inject.Provider<ChatService> secondRepositoryProvider) {
    this.chatModule = chatModule;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
  }

  @Override
  public ChatService get() {
    // Only the config and country are resolved here, so a failure in either provider stops the
    // call before the module runs.
    return provideChatCacheRepository(chatModule, appConfigProvider.get(), countryProvider.get(), firstRepositoryProvider, secondRepositoryProvider);
  }

  public static ChatCacheRepositoryFactory create(ChatModule chatModule,
      javax.inject.Provider<AppConfigRepository> appConfigProvider,
      javax.inject.Provider<CountryProvider> countryProvider, javax.inject.Provider<ChatService> firstRepositoryProvider,
      javax.inject.Provider<ChatService> secondRepositoryProvider) {
    return new ChatCacheRepositoryFactory(chatModule, appConfigProvider, countryProvider, firstRepositoryProvider, secondRepositoryProvider);
  }

  public static ChatService provideChatCacheRepository(ChatModule chatModule,
      AppConfigRepository appConfigProvider, CountryProvider countryProvider,
      javax.inject.Provider<ChatService> firstRepositoryProvider,
      javax.inject.Provider<ChatService> secondRepositoryProvider) {
    // A null from ChatModule.provides raises NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(chatModule.provides(appConfigProvider, countryProvider, firstRepositoryProvider, secondRepositoryProvider));
  }
}
