package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationRegionFieldFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationRegionFieldFragmentSubcomponent extends AndroidInjector<RegistrationRegionFieldFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationRegionFieldFragment> {}
}
