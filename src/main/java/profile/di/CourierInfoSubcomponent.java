package profile.di;

import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for CourierInfoFragment; Builder creates one per fragment instance.
 */
public interface CourierInfoSubcomponent extends AndroidInjector<CourierInfoFragment> {
    public interface Builder extends AndroidInjector.Factory<CourierInfoFragment> {}
}
