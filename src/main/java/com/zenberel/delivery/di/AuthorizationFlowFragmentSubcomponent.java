package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationFlowFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into AuthorizationFlowFragment; its Builder makes one injector per fragment
 * instance.
 */
public interface AuthorizationFlowFragmentSubcomponent extends AndroidInjector<AuthorizationFlowFragment> {
    interface Builder extends AndroidInjector.Factory<AuthorizationFlowFragment> {}
}
