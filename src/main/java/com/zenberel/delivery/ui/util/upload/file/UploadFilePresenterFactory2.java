package com.zenberel.delivery.ui.util.upload.file;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

public final class UploadFilePresenterFactory2 implements Factory<UploadFilePresenter> {
  /**
   * Forwards all four arguments unchanged to factory.create and returns its result. This class
   * keeps no state.
   */
  public static UploadFilePresenter create(UploadFilePresenterFactory factory,
      UploadFileFragment uploadFileFragment, AuthorizationManager deliveryModel,
      ProfileSettingsProvider profileSettings, StringResources stringResources) {
    return Preconditions.checkNotNullFromProvides(factory.create(uploadFileFragment, deliveryModel, profileSettings, stringResources));
  }
}
