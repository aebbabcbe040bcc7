package profile.di;

import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleConfirmFragment;
import dagger.android.AndroidInjector;

/**
 * Members-injector for SelectVehicleConfirmFragment; Builder creates one per fragment instance.
 */
public interface SelectVehicleConfirmSubcomponent extends AndroidInjector<SelectVehicleConfirmFragment> {
    public interface Builder extends AndroidInjector.Factory<SelectVehicleConfirmFragment> {}
}
