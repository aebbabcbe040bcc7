/*
 * Writes an injected Country and SessionStore straight into ApiUrlFragment fields; setSession
 * stores its argument in the sessionProvider field.
 */
package com.zenberel.delivery.ui.test_utils.api_url;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.session.SessionStore;

public final class ApiUrlFragmentFieldInjector {
  public static void setCountry(ApiUrlFragment field_, Country country) {
    field_.country = country;
  }

  public static void setSession(ApiUrlFragment field_,
      SessionStore sessionProvider) {
    field_.sessionProvider = sessionProvider;
  }
}
