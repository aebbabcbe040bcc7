package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsHasBicycleFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsHasBicycleFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingsHasBicycleSubcomponent extends AndroidInjector<ProfileSettingsHasBicycleFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsHasBicycleFragment> {}
}
