/*
 * Dagger factory that supplies the region step presenter. It keeps the module and five providers.
 * On each get() it resolves the fragment, registration form, region provider, app config
 * repository and string resources, in that order, and hands them to the module's createPresenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region;

import com.zenberel.delivery.model.registration.form.RegistrationFormContract;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProviderContract;

import javax.inject.Provider;

public final class RegistrationV2RegionStepPresenterFactory implements dagger.internal.Factory<RegistrationV2RegionStepPresenter> {
  /**
   * module is used directly rather than through a Provider, so the same module instance serves
   * every get().
   */
  private final RegistrationV2RegionStepPresenterProvider module;

  private final Provider<RegistrationV2RegionStepFragment> fragmentProvider;

  private final Provider<RegistrationFormContract> formProvider;

  private final Provider<RegionProviderContract> regionProvider;

  private final Provider<AppConfigRepository> appConfigProvider;

  private final Provider<StringResources> stringsProvider;

  public RegistrationV2RegionStepPresenterFactory(RegistrationV2RegionStepPresenterProvider module,
      Provider<RegistrationV2RegionStepFragment> fragmentProvider,
      Provider<RegistrationFormContract> formProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.formProvider = formProvider;
    this.regionProvider = regionProvider;
    this.appConfigProvider = appConfigProvider;
    this.stringsProvider = stringsProvider;
  }

  /**
   * create stores the providers without calling any of them, so dependency lookups happen only
   * when get() runs.
   */
  public static RegistrationV2RegionStepPresenterFactory create(RegistrationV2RegionStepPresenterProvider module,
      Provider<RegistrationV2RegionStepFragment> fragmentProvider,
      Provider<RegistrationFormContract> formProvider,
      Provider<RegionProviderContract> regionProvider,
      Provider<AppConfigRepository> appConfigProvider,
      Provider<StringResources> stringsProvider) {
    return new RegistrationV2RegionStepPresenterFactory(module, fragmentProvider, formProvider, regionProvider, appConfigProvider, stringsProvider);
  }

  /**
   * This static variant takes already resolved values. checkNotNullFromProvides makes a null
   * result from createPresenter fail here with a NullPointerException instead of passing null on.
   */
  public static RegistrationV2RegionStepPresenter providePresenter(RegistrationV2RegionStepPresenterProvider module,
      RegistrationV2RegionStepFragment fragment,
      RegistrationFormContract form,
      RegionProviderContract region,
      AppConfigRepository appConfig,
      StringResources strings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, form, region, appConfig, strings));
  }

  @Override
  public RegistrationV2RegionStepPresenter get() {
    // Nothing is cached here: every get() resolves all five providers again and calls
    // createPresenter again, so repeated calls each ask the module for a presenter.
    return providePresenter(module, fragmentProvider.get(), formProvider.get(), regionProvider.get(), appConfigProvider.get(), stringsProvider.get());
  }
}
