package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBackpackFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsBackpackFragment; Builder creates one per fragment instance.
 */
public interface ProfileSettingsBackpackSubcomponent extends AndroidInjector<ProfileSettingsBackpackFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsBackpackFragment> {}
}
