/*
 * Dagger factory that builds the transport-type presenter by passing the fragment, registration
 * form, vehicle repository and string resources to the component's createPresenter. get() resolves
 * each provider on every call and hands the values to the static provideInstance, which rejects a
 * null result with an exception. Nothing is cached, so each get() returns what createPresenter
 * builds at that moment.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import com.zenberel.delivery.model.registration.form.RegistrationFormContract;
import dagger.internal.Preconditions;
import ru.mibetec.base.resource.strings.StringResources;
import ru.mibetec.model.vehicle.VehicleRepository;
import javax.inject.Provider;

public final class RegistrationV2TransportTypePresenterFactory implements dagger.internal.Factory<RegistrationV2TransportTypePresenter> {
  /**
   * The object whose createPresenter builds the presenter; it is held directly, so every get()
   * uses the same instance.
   */
  private final RegistrationV2TransportTypePresenterProvider component;

  private final Provider<RegistrationV2TransportTypeFragment> fragment;

  private final Provider<RegistrationFormContract> registrationForm;

  /**
   * Supplies the vehicle repository that createPresenter receives alongside the form and strings.
   */
  private final Provider<VehicleRepository> vehicleTypes;

  private final Provider<StringResources> resourceStrings;

  public RegistrationV2TransportTypePresenterFactory(
      RegistrationV2TransportTypePresenterProvider component,
      Provider<RegistrationV2TransportTypeFragment> fragment,
      Provider<RegistrationFormContract> registrationForm,
      Provider<VehicleRepository> vehicleTypes,
      Provider<StringResources> resourceStrings) {
    this.component = component;
    this.fragment = fragment;
    this.registrationForm = registrationForm;
    this.vehicleTypes = vehicleTypes;
    this.resourceStrings = resourceStrings;
  }

  public static RegistrationV2TransportTypePresenterFactory create(
      RegistrationV2TransportTypePresenterProvider component,
      Provider<RegistrationV2TransportTypeFragment> fragment,
      Provider<RegistrationFormContract> registrationForm,
      Provider<VehicleRepository> vehicleTypes, Provider<StringResources> resourceStrings) {
    return new RegistrationV2TransportTypePresenterFactory(component, fragment, registrationForm, vehicleTypes, resourceStrings);
  }

  public static RegistrationV2TransportTypePresenter provideInstance(
      RegistrationV2TransportTypePresenterProvider component,
      RegistrationV2TransportTypeFragment fragment, RegistrationFormContract registrationForm,
      VehicleRepository vehicleTypes, StringResources resourceStrings) {
    // Static, so it can be called with already resolved values and no factory instance; a null
    // from createPresenter fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(component.createPresenter(fragment, registrationForm, vehicleTypes, resourceStrings));
  }

  @Override
  public RegistrationV2TransportTypePresenter get() {
    // Arguments follow createPresenter's parameter order, and each provider decides whether it
    // returns a shared instance or a new one.
    return provideInstance(component, fragment.get(), registrationForm.get(), vehicleTypes.get(), resourceStrings.get());
  }
}
