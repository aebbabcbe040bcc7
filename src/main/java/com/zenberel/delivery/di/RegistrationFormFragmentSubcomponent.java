package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationFormFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationFormFragmentSubcomponent extends AndroidInjector<RegistrationFormFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationFormFragment> {}
}
