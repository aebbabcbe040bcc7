/*
 * Supplies AcceptPublicOfferPresenter instances through Dagger's Factory interface. get() resolves
 * the fragment, the string resources and the settings provider from their Provider fields, then
 * passes them with the stored factory to the static provide method, which calls createPresenter.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class AcceptPublicOfferPresenterFactory2 implements Factory<AcceptPublicOfferPresenter> {
  private final AcceptPublicOfferPresenterFactory factory;

  private final Provider<AcceptPublicOfferFragment> view;

  private final Provider<StringResources> strings;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  public AcceptPublicOfferPresenterFactory2(
      AcceptPublicOfferPresenterFactory factory,
      Provider<AcceptPublicOfferFragment> view,
      Provider<StringResources> strings,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    this.factory = factory;
    this.view = view;
    this.strings = strings;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  /**
   * Equivalent to calling the constructor: the four arguments are stored unchanged and nothing is
   * resolved yet.
   */
  public static AcceptPublicOfferPresenterFactory2 create(AcceptPublicOfferPresenterFactory factory,
      Provider<AcceptPublicOfferFragment> view, Provider<StringResources> strings,
      Provider<ProfileSettingsProvider> profileSettingsProvider) {
    return new AcceptPublicOfferPresenterFactory2(factory, view, strings, profileSettingsProvider);
  }

  /**
   * Static, so code that already holds concrete instances can build the presenter without Provider
   * wrappers. checkNotNullFromProvides throws a NullPointerException if createPresenter returns
   * null.
   */
  public static AcceptPublicOfferPresenter provideAcceptPublicOfferPresenter(
      AcceptPublicOfferPresenterFactory factory, AcceptPublicOfferFragment view,
      StringResources strings, ProfileSettingsProvider profileSettingsProvider) {
    return Preconditions.checkNotNullFromProvides(factory.createPresenter(view, strings, profileSettingsProvider));
  }

  @Override
  public AcceptPublicOfferPresenter get() {
    // Each call resolves all three providers again and builds a new presenter, because nothing is
    // cached in this class.
    return provideAcceptPublicOfferPresenter(factory, view.get(), strings.get(), profileSettingsProvider.get());
  }
}
