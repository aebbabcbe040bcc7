/*
 * Declares an injector for HasBicycleFieldFragment, with a nested factory interface that creates
 * such an injector from a fragment instance.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.registration.blocks.HasBicycleFieldFragment;

import dagger.android.AndroidInjector;

public interface StepBlockSubcomponent extends AndroidInjector<HasBicycleFieldFragment> {
  interface StepBlockSubcomponentBuilder extends AndroidInjector.Factory<HasBicycleFieldFragment> {
  }
}
