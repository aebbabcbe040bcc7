package profile.di;

import com.zenberel.delivery.ui.profile.settings.blocks.VehiclesFragment;
import dagger.android.AndroidInjector;

/**
 * Injects VehiclesFragment, whatever the interface name says; Builder creates the injector.
 */
public interface ProfileSettingsVehicleBlockSubcomponent extends AndroidInjector<VehiclesFragment> {
    public interface Builder extends AndroidInjector.Factory<VehiclesFragment> {}
}
