/*
 * Assigns an AuthorizationProvider straight into a RegistrationFormFragment field, so that field
 * must stay reachable from this package.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.AuthorizationProvider;

public abstract class RegistrationFormFragmentMembersInjector
{
  public static void injectAuthorizationProvider(RegistrationFormFragment registrationFormFragment, AuthorizationProvider authorizationProvider)
  {
    registrationFormFragment.authorizationProvider = authorizationProvider;
  }
}
