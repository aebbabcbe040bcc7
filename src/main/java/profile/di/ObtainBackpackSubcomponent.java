package profile.di;

import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for ObtainBackpackFragment; Builder creates one per fragment instance.
 */
public interface ObtainBackpackSubcomponent extends AndroidInjector<ObtainBackpackFragment> {
    public interface Builder extends AndroidInjector.Factory<ObtainBackpackFragment> {}
}
