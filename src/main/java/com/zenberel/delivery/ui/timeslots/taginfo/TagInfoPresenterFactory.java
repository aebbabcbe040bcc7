/*
 * Produces TagInfoPresenter instances for Dagger. It keeps a module object plus five providers,
 * and each get() reads all five and hands the values to the static createPresenter, which calls
 * the module and null-checks what it returns. Nothing is cached between calls.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import com.zenberel.delivery.model.timeslots.TimeslotsContract;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.AppRouter;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class TagInfoPresenterFactory implements Factory<TagInfoPresenter> {
  private final TagInfoPresenterProvider module;

  private final Provider<TagInfoFragment> fragmentProvider;

  private final Provider<TimeslotsContract> timeslotsProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * Supplies the AppRouter that get() passes to the module as the router argument.
   */
  private final Provider<AppRouter> tagProvider;

  /**
   * Supplies the TimeSlotListProvider, which goes to the module as its last argument.
   */
  private final Provider<TimeSlotListProvider> listProvider;

  public TagInfoPresenterFactory(TagInfoPresenterProvider module,
      Provider<TagInfoFragment> fragmentProvider, Provider<TimeslotsContract> timeslotsProvider,
      Provider<StringResources> stringsProvider, Provider<AppRouter> tagProvider,
      Provider<TimeSlotListProvider> listProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.timeslotsProvider = timeslotsProvider;
    this.stringsProvider = stringsProvider;
    this.tagProvider = tagProvider;
    this.listProvider = listProvider;
  }

  public static TagInfoPresenterFactory create(TagInfoPresenterProvider module,
      Provider<TagInfoFragment> fragmentProvider, Provider<TimeslotsContract> timeslotsProvider,
      Provider<StringResources> stringsProvider, Provider<AppRouter> tagProvider,
      Provider<TimeSlotListProvider> listProvider) {
    return new TagInfoPresenterFactory(module, fragmentProvider, timeslotsProvider, stringsProvider, tagProvider, listProvider);
  }

  /**
   * Callers that already hold the dependencies can call this directly; a null from the module
   * makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static TagInfoPresenter createPresenter(TagInfoPresenterProvider module,
      TagInfoFragment fragment, TimeslotsContract timeslotsContract, StringResources strings,
      AppRouter router, TimeSlotListProvider timeSlotListProvider) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, timeslotsContract, strings, router, timeSlotListProvider));
  }

  @Override
  public TagInfoPresenter get() {
    // Each provider is read once per call, so every presenter gets the values the providers return
    // at that moment.
    return createPresenter(module, fragmentProvider.get(), timeslotsProvider.get(), stringsProvider.get(), tagProvider.get(), listProvider.get());
  }
}
