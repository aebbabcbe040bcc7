package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.balance.BalanceFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for BalanceFragment; its builder creates one per fragment instance.
 */
public interface BalanceFragmentSubcomponent extends AndroidInjector<BalanceFragment> {
  public interface Builder extends AndroidInjector.Factory<BalanceFragment> {}
}
