package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationPromoCodeFieldFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationPromoCodeFieldFragmentSubcomponent extends AndroidInjector<RegistrationPromoCodeFieldFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationPromoCodeFieldFragment> {}
}
