package com.zenberel.delivery.quarantine.data;

import android.content.Context;

import app.network.helpers.ApiCreator;
import com.zenberel.delivery.model.AuthorizationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import requisites.RequisiteProvider;
import files.FileContentProvider;
import javax.inject.Provider;

public final class QuarantineRepositoryFactory implements Factory<QuarantineDocumentSource> {
  private final QuarantineDocumentsProviderFactory module;

  private final Provider<ApiCreator> dataProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileContentProvider> userProvider;

  private final Provider<AuthorizationManager> dataManagerProvider;

  private final Provider<RequisiteProvider> settingsProvider;

  /**
   * dataProvider supplies the ApiCreator and settingsProvider the RequisiteProvider. The
   * constructor only stores the providers and does not resolve them.
   */
  public QuarantineRepositoryFactory(QuarantineDocumentsProviderFactory module,
      Provider<ApiCreator> dataProvider, Provider<Context> contextProvider,
      Provider<FileContentProvider> userProvider, Provider<AuthorizationManager> dataManagerProvider,
      Provider<RequisiteProvider> settingsProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public QuarantineDocumentSource get() {
    // All five dependencies are resolved again on every get(), and the built source is not cached
    // here.
    return proxyProvideQuarantineRepository(module, dataProvider.get(), contextProvider.get(), userProvider.get(), dataManagerProvider.get(), settingsProvider.get());
  }

  public static QuarantineRepositoryFactory create(QuarantineDocumentsProviderFactory module,
      Provider<ApiCreator> dataProvider, Provider<Context> contextProvider,
      Provider<FileContentProvider> userProvider, Provider<AuthorizationManager> dataManagerProvider,
      Provider<RequisiteProvider> settingsProvider) {
    return new QuarantineRepositoryFactory(module, dataProvider, contextProvider, userProvider, dataManagerProvider, settingsProvider);
  }

  /**
   * Resolved values go to createProvider in this order: api, context, user, authorization manager,
   * requisites. The module decides which QuarantineDocumentSource comes back.
   */
  public static QuarantineDocumentSource proxyProvideQuarantineRepository(
      QuarantineDocumentsProviderFactory instance, ApiCreator api, Context context,
      FileContentProvider userModel, AuthorizationManager dataManagerModel, RequisiteProvider requisiteProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createProvider(api, context, userModel, dataManagerModel, requisiteProvider));
  }
}
