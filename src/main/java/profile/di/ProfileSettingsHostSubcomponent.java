package profile.di;

import backpack.BackpackOfferFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BackpackOfferFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsHostSubcomponent extends AndroidInjector<BackpackOfferFragment> {
    public interface Builder extends AndroidInjector.Factory<BackpackOfferFragment> {}
}
