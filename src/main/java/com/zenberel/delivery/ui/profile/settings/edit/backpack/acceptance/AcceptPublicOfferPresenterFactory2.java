package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import xk.a_2;

/**
 * Each get() reads the view, strings and settings provider afresh and runs the module's
 * createPresenter again. Nothing is cached here.
 */
public final class AcceptPublicOfferPresenterFactory2 implements Factory<AcceptPublicOfferPresenter> {
  private final AcceptPublicOfferPresenterFactory factory;

  private final a_2<AcceptPublicOfferFragment> view;

  private final a_2<StringResources> strings;

  private final a_2<ProfileSettingsProvider> profileSettingsProvider;

  public AcceptPublicOfferPresenterFactory2(
      AcceptPublicOfferPresenterFactory factory,
      a_2<AcceptPublicOfferFragment> view,
      a_2<StringResources> strings,
      a_2<ProfileSettingsProvider> profileSettingsProvider) {
    this.factory = factory;
    this.view = view;
    this.strings = strings;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static AcceptPublicOfferPresenterFactory2 create(AcceptPublicOfferPresenterFactory factory,
      a_2<AcceptPublicOfferFragment> view, a_2<StringResources> strings,
      a_2<ProfileSettingsProvider> profileSettingsProvider) {
    return new AcceptPublicOfferPresenterFactory2(factory, view, strings, profileSettingsProvider);
  }

  /**
   * The static form lets callers that already hold the dependencies build the presenter without an
   * instance of this factory.
   */
  public static AcceptPublicOfferPresenter provideAcceptPublicOfferPresenter(
      AcceptPublicOfferPresenterFactory factory, AcceptPublicOfferFragment view,
      StringResources strings, ProfileSettingsProvider profileSettingsProvider) {
    return Preconditions.e(factory.createPresenter(view, strings, profileSettingsProvider));
  }

  @Override
  public AcceptPublicOfferPresenter get() {
    return provideAcceptPublicOfferPresenter(factory, view.get(), strings.get(), profileSettingsProvider.get());
  }
}
