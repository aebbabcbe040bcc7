package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragment;

import dagger.android.AndroidInjector;

/**
 * Injects members into CheckInTypeFragment; its Builder makes one injector per fragment instance.
 */
public interface CheckInTypeFragmentSubcomponent extends AndroidInjector<CheckInTypeFragment> {
    interface Builder extends AndroidInjector.Factory<CheckInTypeFragment> { }
}
