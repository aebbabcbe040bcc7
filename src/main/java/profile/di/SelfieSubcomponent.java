package profile.di;

import com.zenberel.delivery.ui.profile.selfie.SelfieFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelfieFragment; Builder creates one per fragment instance.
 */
public interface SelfieSubcomponent extends AndroidInjector<SelfieFragment> {
    public interface Builder extends AndroidInjector.Factory<SelfieFragment> {}
}
