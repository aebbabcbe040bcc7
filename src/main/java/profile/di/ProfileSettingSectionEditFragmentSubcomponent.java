package profile.di;

import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ProfileSettingSectionEditFragment; Builder creates one per fragment
 * instance.
 */
public interface ProfileSettingSectionEditFragmentSubcomponent extends AndroidInjector<ProfileSettingSectionEditFragment> {
    public interface Builder extends AndroidInjector.Factory<ProfileSettingSectionEditFragment> {}
}
