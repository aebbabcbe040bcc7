/*
 * Writes a RegistrationForm and a RegistrationFormStep into the step fragment's fields through two
 * independent setters that can be called in either order.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;

import registration.form.step.RegistrationFormStep;

public final class RegistrationStepFragmentMembersInjector {
  
  public static void injectForm(RegistrationStepFragment instance, RegistrationForm form) {
    instance.registrationForm = form;
  }
  
  public static void injectStep(RegistrationStepFragment instance, RegistrationFormStep step) {
    instance.registrationStep = step;
  }
  }
