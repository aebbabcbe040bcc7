package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.AddressRussiaFragment;
import dagger.android.AndroidInjector;

/**
 * Injects AddressRussiaFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsContactsBlockSubcomponent extends AndroidInjector<AddressRussiaFragment> {
    public interface Builder extends AndroidInjector.Factory<AddressRussiaFragment> {}
}
