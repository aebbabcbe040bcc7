package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationImageFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationImageFieldFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationImageFieldFragmentSubcomponent extends AndroidInjector<RegistrationImageFieldFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationImageFieldFragment> {}
}
