/*
 * Stores the given AuthorizationManager in the fragment's manager field, overwriting whatever that
 * field held before.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.AuthorizationManager;

public final class RegistrationFormFragmentMembersInjector {
  
  public static void injectSession(RegistrationFormFragment instance, AuthorizationManager session) {
    instance.manager = session;
  }
  }
