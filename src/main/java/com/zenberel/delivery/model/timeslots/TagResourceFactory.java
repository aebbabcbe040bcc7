/*
 * Dagger factory that builds a TagResource by passing an ApiCreator and a Clock to the
 * TimeslotsFactory module's createTagResource.
 */
package com.zenberel.delivery.model.timeslots;

import com.zenberel.delivery.model.timeslots.local.TagResource;

import app.network.helpers.ApiCreator;
import time.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagResourceFactory implements Factory<TagResource> {
  private final TimeslotsFactory module;

  private final Provider<ApiCreator> configProvider;

  private final Provider<Clock> clockProvider;

  public TagResourceFactory(TimeslotsFactory module, Provider<ApiCreator> configProvider,
      Provider<Clock> clockProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TagResource get() {
    return provideTagResource(module, configProvider.get(), clockProvider.get());
  }

  // Equivalent to calling the constructor.
  public static TagResourceFactory create(TimeslotsFactory module,
      Provider<ApiCreator> configProvider, Provider<Clock> clockProvider) {
    return new TagResourceFactory(module, configProvider, clockProvider);
  }

  // Usable without a factory instance; a null from the module raises an exception instead of being
  // returned.
  public static TagResource provideTagResource(TimeslotsFactory instance, ApiCreator config,
      Clock clock) {
    return Preconditions.checkNotNullFromProvides(instance.createTagResource(config, clock));
  }
}
