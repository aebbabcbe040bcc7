package profile.di;

import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedFlowFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelfEmployedFlowFragment; Builder creates one per fragment instance.
 */
public interface SelfEmployedFlowSubcomponent extends AndroidInjector<SelfEmployedFlowFragment> {
    public interface Builder extends AndroidInjector.Factory<SelfEmployedFlowFragment> {}
}
