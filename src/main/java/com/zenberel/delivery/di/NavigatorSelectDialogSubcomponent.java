package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.navigator.NavigatorSelectDialog;
import dagger.android.AndroidInjector;

/**
 * Injects members into NavigatorSelectDialog; its Builder makes one injector per dialog instance.
 */
public interface NavigatorSelectDialogSubcomponent extends AndroidInjector<NavigatorSelectDialog> {
    interface Builder extends AndroidInjector.Factory<NavigatorSelectDialog> { }

}
