package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.DescriptionFragment;
import dagger.android.AndroidInjector;

/**
 * Injects DescriptionFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsContractBlockSubcomponent extends AndroidInjector<DescriptionFragment> {
    public interface Builder extends AndroidInjector.Factory<DescriptionFragment> {}
}
