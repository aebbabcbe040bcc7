package profile.di;

import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelectVehicleModelFragment; Builder creates one per fragment instance.
 */
public interface SelectVehicleModelSubcomponent extends AndroidInjector<SelectVehicleModelFragment> {
    public interface Builder extends AndroidInjector.Factory<SelectVehicleModelFragment> {}
}
