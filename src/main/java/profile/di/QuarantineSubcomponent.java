package profile.di;

import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for QuarantineFragment; Builder creates one per fragment instance.
 */
public interface QuarantineSubcomponent extends AndroidInjector<QuarantineFragment> {
    public interface Builder extends AndroidInjector.Factory<QuarantineFragment> {}
}
