/*
 * Dagger Android injector for WithdrawFragment; its Builder creates one for each fragment
 * instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.withdrawal.WithdrawFragment;

public interface WithdrawFragmentSubcomponent extends AndroidInjector<WithdrawFragment> {
  interface Builder extends AndroidInjector.Factory<WithdrawFragment> {
  }
}
