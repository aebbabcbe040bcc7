package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsDefaultNavigatorFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsDefaultNavigatorSubcomponent extends AndroidInjector<ProfileSettingsDefaultNavigatorFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsDefaultNavigatorFragment> {}
}
