package com.zenberel.delivery.ui.captcha;

/**
 * Assigns a CaptchaPresenter to the presenter field of a CaptchaFragment instance.
 */
public final class CaptchaPresenterInjector {
  public static void injectPresenter(CaptchaFragment instance, CaptchaPresenter presenter) {
    instance.presenter = presenter;
  }
}
