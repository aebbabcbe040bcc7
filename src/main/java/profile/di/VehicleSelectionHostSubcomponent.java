package profile.di;

import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragment;
import dagger.android.AndroidInjector;

/**
 * Injects SelectVehicleNumberFragment, whatever the interface name says; Builder creates the
 * injector.
 */
public interface VehicleSelectionHostSubcomponent extends AndroidInjector<SelectVehicleNumberFragment> {
    public interface Builder extends AndroidInjector.Factory<SelectVehicleNumberFragment> {}
}
