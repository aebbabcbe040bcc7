package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.PassportRussiaFragment;
import dagger.android.AndroidInjector;

/**
 * Injects PassportRussiaFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsSkillsBlockSubcomponent extends AndroidInjector<PassportRussiaFragment> {
    public interface Builder extends AndroidInjector.Factory<PassportRussiaFragment> {}
}
