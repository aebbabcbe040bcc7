package profile.di;

import app.profile.initialpath.InitialPathFragment;
import dagger.android.AndroidInjector;

/**
 * Injects InitialPathFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsSectionHostSubcomponent extends AndroidInjector<InitialPathFragment> {
    public interface Builder extends AndroidInjector.Factory<InitialPathFragment> {}
}
