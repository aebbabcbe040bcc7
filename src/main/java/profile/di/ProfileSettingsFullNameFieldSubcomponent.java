package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFullNameFieldFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsFullNameFieldFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsFullNameFieldSubcomponent extends AndroidInjector<ProfileSettingsFullNameFieldFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsFullNameFieldFragment> {}
}
