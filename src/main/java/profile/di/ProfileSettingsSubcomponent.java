package profile.di;

import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsFragment; Builder creates one per fragment instance.
 */
public interface ProfileSettingsSubcomponent extends AndroidInjector<ProfileSettingsFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsFragment> {}
}
