/*
 * Produces a RegistrationContract on demand. get resolves each of its six providers and forwards
 * the values to proxyProvide. proxyProvide calls the module and rejects a null result through
 * Dagger's checkNotNullFromProvides. The static create only stores the module and providers in a
 * new factory, and proxyProvide can be called directly when the values are already at hand. No
 * instance is kept between calls.
 */
package com.zenberel.delivery.model.registration;

import time.Clock;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.network.helpers.ApiCreator;

import ru.mibetec.base.formatter.phone.local.PhoneFormatter;
import ru.mibetec.base.model.device_id.DeviceIdProvider;
import ru.mibetec.model.token.PushTokenRegistry;

/**
 * Builds RegistrationContract through the module's createRegistrationProvider from six
 * dependencies: ApiCreator, Clock, DeviceIdProvider, PhoneFormatter, AuthorizationManager and
 * PushTokenRegistry.
 */
public final class RegistrationFactory implements Factory<RegistrationContract> {
   /**
    * Module object whose createRegistrationProvider does the actual building; the same module
    * instance is used for every get.
    */
   private final RegistrationProviderFactory module;

   private final Provider<ApiCreator> sessionProvider;

   private final Provider<Clock> clockProvider;

   private final Provider<DeviceIdProvider> deviceIdProvider;

   private final Provider<PhoneFormatter> phoneFormatterProvider;

   private final Provider<AuthorizationManager> userProvider;

   private final Provider<PushTokenRegistry> tokenProvider;

   public RegistrationFactory(RegistrationProviderFactory module,
       Provider<ApiCreator> sessionProvider, Provider<Clock> clockProvider,
       Provider<DeviceIdProvider> deviceIdProvider,
       Provider<PhoneFormatter> phoneFormatterProvider,
       Provider<AuthorizationManager> userProvider,
       Provider<PushTokenRegistry> tokenProvider) {
     this.module = module;
     this.sessionProvider = sessionProvider;
     this.clockProvider = clockProvider;
     this.deviceIdProvider = deviceIdProvider;
     this.phoneFormatterProvider = phoneFormatterProvider;
     this.userProvider = userProvider;
     this.tokenProvider = tokenProvider;
  }

  public static RegistrationFactory create(RegistrationProviderFactory module,
      Provider<ApiCreator> sessionProvider, Provider<Clock> clockProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<PhoneFormatter> phoneFormatterProvider,
      Provider<AuthorizationManager> userProvider, Provider<PushTokenRegistry> tokenProvider) {
    return new RegistrationFactory(module, sessionProvider, clockProvider, deviceIdProvider, phoneFormatterProvider, userProvider, tokenProvider);
  }

  public static RegistrationContract proxyProvide(RegistrationProviderFactory instance,
      ApiCreator session, Clock clock, DeviceIdProvider deviceIdProvider,
      PhoneFormatter phoneFormatter, AuthorizationManager user, PushTokenRegistry token) {
    // All six arguments have distinct types, so passing them in the wrong order fails to compile
    // rather than failing at runtime.
    return Preconditions.checkNotNullFromProvides(instance.createRegistrationProvider(session, clock, deviceIdProvider, phoneFormatter, user, token));
  }

  @Override
  public RegistrationContract get() {
    // Providers are resolved left to right, from session to token. A failure in an early provider
    // stops the later ones from being asked, and the module is never reached.
    return proxyProvide(module, sessionProvider.get(), clockProvider.get(), deviceIdProvider.get(), phoneFormatterProvider.get(), userProvider.get(), tokenProvider.get());
  }
}
