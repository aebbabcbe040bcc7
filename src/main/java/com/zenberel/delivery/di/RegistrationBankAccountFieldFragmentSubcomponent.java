package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into RegistrationBankAccountFieldFragment; its Builder makes one injector per fragment instance.
 */
public interface RegistrationBankAccountFieldFragmentSubcomponent extends AndroidInjector<RegistrationBankAccountFieldFragment> {
    interface Builder extends AndroidInjector.Factory<RegistrationBankAccountFieldFragment> {}
}
