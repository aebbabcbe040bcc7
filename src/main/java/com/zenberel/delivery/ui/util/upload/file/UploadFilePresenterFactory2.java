/*
 * Dagger factory that produces an UploadFilePresenter by delegating to the
 * UploadFilePresenterFactory it holds as its module. On each call, get() resolves the fragment,
 * authorization manager, profile settings and string resources from their providers. It hands them
 * to the static create, which invokes the module's create and throws if that returns null.
 */
package com.zenberel.delivery.ui.util.upload.file;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

public final class UploadFilePresenterFactory2 implements Factory<UploadFilePresenter> {
  /**
   * This field is named module but is typed UploadFilePresenterFactory, and its create method, not
   * this class, decides how the presenter is built.
   */
  private final UploadFilePresenterFactory module;

  private final Provider<UploadFileFragment> fragmentProvider;

  private final Provider<AuthorizationManager> deliveryModelProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final Provider<StringResources> stringsProvider;

  public UploadFilePresenterFactory2(UploadFilePresenterFactory module,
      Provider<UploadFileFragment> fragmentProvider,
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
  public UploadFilePresenter get() {
    return create(module, fragmentProvider.get(), deliveryModelProvider.get(), profileSettingsProvider.get(), stringsProvider.get());
  }

  /**
   * Unlike the other factories here, this class has no static method returning a new factory, and
   * its static create returns the presenter itself.
   */
  public static UploadFilePresenter create(UploadFilePresenterFactory factory,
      UploadFileFragment uploadFileFragment, AuthorizationManager deliveryModel,
      ProfileSettingsProvider profileSettings, StringResources stringResources) {
    return Preconditions.checkNotNullFromProvides(factory.create(uploadFileFragment, deliveryModel, profileSettings, stringResources));
  }
}
