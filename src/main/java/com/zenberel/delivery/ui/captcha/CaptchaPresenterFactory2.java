/*
 * A Dagger factory that builds a CaptchaPresenter through the module's createPresenter, either
 * from providers in get() or from ready values through the static helper. In both paths,
 * Preconditions.checkNotNullFromProvides throws if the module returns null.
 */
package com.zenberel.delivery.ui.captcha;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.captcha.CaptchaController;

import javax.inject.Provider;

public final class CaptchaPresenterFactory2 implements Factory<CaptchaPresenter> {
  public static CaptchaPresenter createPresenter(CaptchaPresenterFactory module,
      CaptchaController controller, StringResources strings) {
    return Preconditions.checkNotNullFromProvides(module.createPresenter(controller, strings));
  }

  private final CaptchaPresenterFactory module;

  private final Provider<CaptchaController> controllerProvider;

  private final Provider<StringResources> stringsProvider;

  public CaptchaPresenterFactory2(CaptchaPresenterFactory module,
      Provider<CaptchaController> controllerProvider, Provider<StringResources> stringsProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public CaptchaPresenter get() {
    // Resolves both providers and calls the module again on every call; this factory keeps no
    // instance of its own.
    return Preconditions.checkNotNullFromProvides(
        module.createPresenter(controllerProvider.get(), stringsProvider.get()));
  }
}
