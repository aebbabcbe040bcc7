package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.RegionFragment;
import dagger.android.AndroidInjector;

/**
 * Injects RegionFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsTaxBlockSubcomponent extends AndroidInjector<RegionFragment> {

    public interface Builder extends AndroidInjector.Factory<RegionFragment> {}
}
