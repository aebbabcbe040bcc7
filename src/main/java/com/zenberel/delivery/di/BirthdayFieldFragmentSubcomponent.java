package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.registration.blocks.BirthdayFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects members into BirthdayFieldFragment; its Builder makes one injector per fragment instance.
 */
public interface BirthdayFieldFragmentSubcomponent extends AndroidInjector<BirthdayFieldFragment> {
    interface Builder extends AndroidInjector.Factory<BirthdayFieldFragment> {}
}
