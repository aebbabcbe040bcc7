package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDriversLicenseRussiaFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsDriversLicenseRussiaFragment; Builder creates one per
 * fragment instance.
 */
public interface ProfileSettingsDriversLicenseRussiaSubcomponent extends AndroidInjector<ProfileSettingsDriversLicenseRussiaFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsDriversLicenseRussiaFragment> {}
}
