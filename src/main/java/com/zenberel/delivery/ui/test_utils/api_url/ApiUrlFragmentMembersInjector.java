/*
 * Static setters that assign a Country and a Session directly to an ApiUrlFragment's fields; a
 * null argument is stored as is.
 */
package com.zenberel.delivery.ui.test_utils.api_url;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.session.Session;

public abstract class ApiUrlFragmentMembersInjector {
  public static void setCountry(ApiUrlFragment instance, Country country) {
    instance.country = country;
  }

  public static void setSession(ApiUrlFragment instance, Session sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }
}
