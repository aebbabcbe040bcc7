package profile.di;

import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelectVehicleActivity; Builder creates one per activity instance.
 */
public interface SelectVehicleActivitySubcomponent extends AndroidInjector<SelectVehicleActivity> {
    public interface Builder extends AndroidInjector.Factory<SelectVehicleActivity> {}
}
