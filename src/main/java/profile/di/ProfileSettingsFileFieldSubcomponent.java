package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFileFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsFileFieldFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsFileFieldSubcomponent extends AndroidInjector<ProfileSettingsFileFieldFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsFileFieldFragment> {}
}
