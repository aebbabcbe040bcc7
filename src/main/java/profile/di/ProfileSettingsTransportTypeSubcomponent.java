package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTransportTypeFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsTransportTypeFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsTransportTypeSubcomponent extends AndroidInjector<ProfileSettingsTransportTypeFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsTransportTypeFragment> {}
}
