package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationTransportTypeFieldFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationTransportTypeFieldFragmentSubcomponent extends AndroidInjector<RegistrationTransportTypeFieldFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationTransportTypeFieldFragment> {}
}
