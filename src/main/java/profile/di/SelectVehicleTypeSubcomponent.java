package profile.di;

import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelectVehicleTypeFragment; Builder creates one per fragment instance.
 */
public interface SelectVehicleTypeSubcomponent extends AndroidInjector<SelectVehicleTypeFragment> {
    public interface Builder extends AndroidInjector.Factory<SelectVehicleTypeFragment> {}
}
