package profile.di;

import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsBlockEditActivity;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingsBlockEditActivity; Builder creates one per activity
 * instance.
 */
public interface ProfileSettingsBlockEditActivitySubcomponent extends AndroidInjector<ProfileSettingsBlockEditActivity> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingsBlockEditActivity> {}
}
