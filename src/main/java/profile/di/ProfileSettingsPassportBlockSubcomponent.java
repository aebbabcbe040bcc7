package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.BoolFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Injects BoolFieldFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsPassportBlockSubcomponent extends AndroidInjector<BoolFieldFragment> {
    public interface Builder extends AndroidInjector.Factory<BoolFieldFragment> {}
}
