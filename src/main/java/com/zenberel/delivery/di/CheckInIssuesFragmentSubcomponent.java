package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.ui.checkin_issues.CheckInIssuesFragment;

/**
 * Injects members into CheckInIssuesFragment; its Builder makes one injector per fragment instance.
 */
public interface CheckInIssuesFragmentSubcomponent extends AndroidInjector<CheckInIssuesFragment> {
    interface Builder extends AndroidInjector.Factory<CheckInIssuesFragment> { }
}
