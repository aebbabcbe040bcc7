package com.zenberel.delivery.ui.util.upload.photo;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

public final class UploadPhotoPresenterFactory2 implements Factory<UploadPhotoPresenter> {
  public static UploadPhotoPresenter create(UploadPhotoPresenterFactory factory,
      UploadPhotoFragment uploadPhotoFragment, AuthorizationManager deliveryModel,
      ProfileSettingsProvider profileSettings, StringResources stringResources) {
    // The factory method used here is createPresenter, unlike create in the file-upload
    // counterpart.
    return Preconditions.checkNotNullFromProvides(factory.createPresenter(uploadPhotoFragment, deliveryModel, profileSettings, stringResources));
  }
}
