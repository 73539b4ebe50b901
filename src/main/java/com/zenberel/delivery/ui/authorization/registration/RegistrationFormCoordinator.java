/*
 * Adds no members; any implementer is simply an AuthorizationListener under this name.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.ui.authorization.AuthorizationListener;

public abstract interface RegistrationFormCoordinator extends AuthorizationListener
{
}
