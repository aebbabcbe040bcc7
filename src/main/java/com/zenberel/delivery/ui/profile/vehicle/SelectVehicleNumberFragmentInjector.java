/*
 * Assigns SelectVehicleNumberFragment's injected fields from outside the class, writing its
 * package-private fields directly from the same package; each setter sets one field on the target
 * without checks.
 */
package com.zenberel.delivery.ui.profile.vehicle;

import com.zenberel.delivery.model.AuthorizationManager;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class SelectVehicleNumberFragmentInjector {

    public static void setAppConfig(SelectVehicleNumberFragment target, AppConfigRepository appConfig) {
        target.appConfig = appConfig;
    }

    public static void setCountry(SelectVehicleNumberFragment target, Country value) {
        target.country = value;
    }

    /**
     * Despite its name, this fills authorizationManager.
     */
    public static void setCourierModel(SelectVehicleNumberFragment target, AuthorizationManager value) {
        target.authorizationManager = value;
    }

    public static void setVehicleRepository(SelectVehicleNumberFragment target, VehicleRepository value) {
        target.vehicleRepository = value;
    }

}
