/*
 * Dagger Android injector type for SessionContentProvider, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;
import ru.mibetec.base.model.session.SessionContentProvider;

public interface SessionContentProviderSubcomponent extends AndroidInjector<SessionContentProvider> {
    interface Builder extends AndroidInjector.Factory<SessionContentProvider>{}
}
