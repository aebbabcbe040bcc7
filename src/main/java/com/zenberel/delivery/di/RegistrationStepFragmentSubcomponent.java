package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationStepFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationStepFragmentSubcomponent extends AndroidInjector<RegistrationStepFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationStepFragment> {}
}
