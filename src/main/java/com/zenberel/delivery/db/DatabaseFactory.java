/*
 * Dagger factory that obtains a DaoProvider by passing a Context to DatabaseModule.createDatabase.
 * get() reads the Context provider when it is called and goes through the static provideDatabase,
 * which throws NullPointerException if the module returns null.
 */
package com.zenberel.delivery.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import db.access.DaoProvider;
import javax.inject.Provider;

/**
 * Supplies DaoProvider from DatabaseModule. Nothing is kept here, so each get() asks the module
 * again.
 */
public final class DatabaseFactory implements Factory<DaoProvider> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static DatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static DaoProvider provideDatabase(DatabaseModule instance, Context context) {
    // A null from createDatabase is rejected here, so a caller of this method never receives a
    // null DaoProvider.
    return Preconditions.checkNotNullFromProvides(instance.createDatabase(context));
  }

  @Override
  public DaoProvider get() {
    return provideDatabase(module, contextProvider.get());
  }
}
