package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.DateFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects DateFieldFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsAddressBlockSubcomponent extends AndroidInjector<DateFieldFragment> {
    public interface Builder extends AndroidInjector.Factory<DateFieldFragment> {}
}
