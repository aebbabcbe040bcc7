/*
 * Declares the injector for TransactionsFragment members and the factory interface that creates
 * one for each fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.transactions.TransactionsFragment;

import dagger.android.AndroidInjector;

public interface TransactionsFragmentSubcomponent extends AndroidInjector<TransactionsFragment> {
  public interface TransactionsFragmentSubcomponentBuilder extends AndroidInjector.Factory<TransactionsFragment> {}
}
