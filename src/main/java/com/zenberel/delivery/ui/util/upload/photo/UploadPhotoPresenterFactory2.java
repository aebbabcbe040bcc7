/*
 * Dagger factory that produces an UploadPhotoPresenter by delegating to the
 * UploadPhotoPresenterFactory held as its module. Each get() call resolves the fragment,
 * authorization manager, profile settings and string resources from their providers. It hands them
 * to the static create, which calls the module's createPresenter and throws rather than returning
 * null.
 */
package com.zenberel.delivery.ui.util.upload.photo;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class UploadPhotoPresenterFactory2 implements Factory<UploadPhotoPresenter> {
  private final UploadPhotoPresenterFactory module;

  private final Provider<UploadPhotoFragment> fragmentProvider;

  private final Provider<AuthorizationManager> deliveryModelProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final Provider<StringResources> stringsProvider;

  public UploadPhotoPresenterFactory2(UploadPhotoPresenterFactory module,
      Provider<UploadPhotoFragment> fragmentProvider,
      Provider<AuthorizationManager> deliveryModelProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<StringResources> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.deliveryModelProvider = deliveryModelProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.stringsProvider = stringsProvider;
  }

  @Override
  public UploadPhotoPresenter get() {
    // Providers are resolved left to right on every call with nothing cached, so whether values
    // are shared depends on how each provider is scoped.
    return create(module, fragmentProvider.get(), deliveryModelProvider.get(), profileSettingsProvider.get(), stringsProvider.get());
  }

  public static UploadPhotoPresenter create(UploadPhotoPresenterFactory factory,
      UploadPhotoFragment uploadPhotoFragment, AuthorizationManager deliveryModel,
      ProfileSettingsProvider profileSettings, StringResources stringResources) {
    // The delegate method here is createPresenter, whereas the file-upload counterpart calls
    // create on its module.
    return Preconditions.checkNotNullFromProvides(factory.createPresenter(uploadPhotoFragment, deliveryModel, profileSettings, stringResources));
  }
}
