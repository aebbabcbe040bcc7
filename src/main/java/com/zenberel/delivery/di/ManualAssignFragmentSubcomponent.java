/*
 * Dagger Android injector for ManualAssignFragment; its Builder creates an injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment;

public interface ManualAssignFragmentSubcomponent extends AndroidInjector<ManualAssignFragment> {
  interface Builder extends AndroidInjector.Factory<ManualAssignFragment> {
  }
}
