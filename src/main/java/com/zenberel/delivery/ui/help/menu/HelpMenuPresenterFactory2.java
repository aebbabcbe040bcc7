/*
 * Supplies a HelpMenuPresenter by gathering a fragment, a help source, a waiting-page provider,
 * string resources and an AuthorizationManager from providers and handing them to
 * HelpMenuPresenterFactory.createPresenter. get reads the five providers in the order they were
 * given to the constructor and calls the static newInstance, which raises an error when
 * createPresenter returns null. The object passed in as module holds the actual creation logic,
 * while this class only wires providers to it.
 */
package com.zenberel.delivery.ui.help.menu;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.help.HelpSource;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class HelpMenuPresenterFactory2 implements Factory<HelpMenuPresenter> {
  /**
   * Object whose createPresenter builds the presenter; held for this factory's whole lifetime.
   */
  private final HelpMenuPresenterFactory module;

  private final Provider<HelpMenuFragment> fragmentProvider;

  private final Provider<HelpSource> helpProvider;

  private final Provider<WaitingPageProviderContract> waitingPageProvider;

  private final Provider<StringResources> stringsProvider;

  /**
   * Supplies the AuthorizationManager, which is passed last to createPresenter.
   */
  private final Provider<AuthorizationManager> userProvider;

  public HelpMenuPresenterFactory2(HelpMenuPresenterFactory module,
      Provider<HelpMenuFragment> fragmentProvider, Provider<HelpSource> helpProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider,
      Provider<StringResources> stringsProvider, Provider<AuthorizationManager> userProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.helpProvider = helpProvider;
    this.waitingPageProvider = waitingPageProvider;
    this.stringsProvider = stringsProvider;
    this.userProvider = userProvider;
  }

  public static HelpMenuPresenterFactory2 create(HelpMenuPresenterFactory module,
      Provider<HelpMenuFragment> fragmentProvider, Provider<HelpSource> helpProvider,
      Provider<WaitingPageProviderContract> waitingPageProvider,
      Provider<StringResources> stringsProvider, Provider<AuthorizationManager> userProvider) {
    return new HelpMenuPresenterFactory2(module, fragmentProvider, helpProvider, waitingPageProvider, stringsProvider, userProvider);
  }

  public static HelpMenuPresenter newInstance(HelpMenuPresenterFactory module,
      HelpMenuFragment fragment, HelpSource help, WaitingPageProviderContract waitingPage,
      StringResources strings, AuthorizationManager user) {
    // Argument order must match createPresenter's parameter order: fragment, help, waiting page,
    // strings, user; a null result raises an error instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, help, waitingPage, strings, user));
  }

  @Override
  public HelpMenuPresenter get() {
    // Each provider is queried on every call, so createPresenter always receives current values
    // rather than ones cached at construction.
    return newInstance(module, fragmentProvider.get(), helpProvider.get(), waitingPageProvider.get(), stringsProvider.get(), userProvider.get());
  }
}
