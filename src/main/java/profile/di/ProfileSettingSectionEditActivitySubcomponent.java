package profile.di;

import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingSectionEditActivity; Builder creates one per activity
 * instance.
 */
public interface ProfileSettingSectionEditActivitySubcomponent extends AndroidInjector<ProfileSettingSectionEditActivity> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingSectionEditActivity> {}
}
