/*
 * Supplies SelfEmployedDocumentsPresenter instances to Dagger's graph. It resolves four dependency
 * providers and hands their values to the binder's createPresenter method. The static create and
 * createPresenter methods let callers build the factory or a presenter directly. get() ties them
 * together by fetching values from each provider on every call.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents;

import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.selfemployed.SelfEmployedSource;

import ru.mibetec.base.resource.strings.StringResources;

import javax.inject.Provider;

/**
 * Only the binder is held directly. The other four dependencies are kept as Providers, so their
 * values are looked up at each get() call rather than when the factory is built.
 */
public final class SelfEmployedDocumentsPresenterFactory implements Factory<SelfEmployedDocumentsPresenter> {
   private final SelfEmployedDocumentsPresenterBinder binder;

   private final Provider<AuthorizationManager> authorizationManager;

   private final Provider<ProfileSettingsProvider> profileSettingsProvider;

   private final Provider<SelfEmployedSource> selfEmployedSource;

   private final Provider<StringResources> stringResources;

   public SelfEmployedDocumentsPresenterFactory(SelfEmployedDocumentsPresenterBinder binder, Provider<AuthorizationManager> authorizationManager, Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<SelfEmployedSource> selfEmployedSource, Provider<StringResources> stringResources) {
       this.binder = binder;
       this.authorizationManager = authorizationManager;
       this.profileSettingsProvider = profileSettingsProvider;
       this.selfEmployedSource = selfEmployedSource;
       this.stringResources = stringResources;
   }

   public static SelfEmployedDocumentsPresenterFactory create(SelfEmployedDocumentsPresenterBinder binder, Provider<AuthorizationManager> authorizationManager, Provider<ProfileSettingsProvider> profileSettingsProvider, Provider<SelfEmployedSource> selfEmployedSource, Provider<StringResources> stringResources) {
       return new SelfEmployedDocumentsPresenterFactory(binder, authorizationManager, profileSettingsProvider, selfEmployedSource, stringResources);
   }

   public static SelfEmployedDocumentsPresenter createPresenter(SelfEmployedDocumentsPresenterBinder binder, AuthorizationManager authorizationManager, ProfileSettingsProvider profileSettingsProvider, SelfEmployedSource selfEmployedSource, StringResources stringResources) {
       // Dagger's Preconditions check throws a NullPointerException if the binder returns null, so
       // this method never hands back a null presenter.
       return Preconditions.checkNotNullFromProvides(binder.createPresenter(authorizationManager, profileSettingsProvider, selfEmployedSource, stringResources));
   }

   @Override
   public SelfEmployedDocumentsPresenter get() {
       // Each call asks every provider for its value again and passes the values in constructor
       // order. Whether the resulting presenter is shared or new depends on the binder and the
       // providers, not on this factory.
       return createPresenter(binder, authorizationManager.get(), profileSettingsProvider.get(), selfEmployedSource.get(), stringResources.get());
   }
}
