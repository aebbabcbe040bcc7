/*
 * Declares the injector for CaptchaFragment members and the factory interface that creates such
 * injectors.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.captcha.CaptchaFragment;

import dagger.android.AndroidInjector;

public interface CaptchaSubcomponent extends AndroidInjector<CaptchaFragment> {
  public interface CaptchaSubcomponentBuilder extends AndroidInjector.Factory<CaptchaFragment> {}
}
