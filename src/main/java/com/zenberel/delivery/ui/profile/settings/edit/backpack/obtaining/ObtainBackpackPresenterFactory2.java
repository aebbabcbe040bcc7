/*
 * Builds an ObtainBackpackPresenter from an authorization manager, a fragment and string resources
 * by calling the factory's createPresenter. checkNotNullFromProvides throws if that call returns
 * null.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining;

import com.zenberel.delivery.model.AuthorizationManager;

import dagger.internal.Preconditions;

import ru.mibetec.base.resource.strings.StringResources;

public final class ObtainBackpackPresenterFactory2 {
  public static ObtainBackpackPresenter create(ObtainBackpackPresenterFactory factory,
      AuthorizationManager authorizationManager, ObtainBackpackFragment view,
      StringResources strings) {
    return Preconditions.checkNotNullFromProvides(factory.createPresenter(authorizationManager, view, strings));
  }
}
