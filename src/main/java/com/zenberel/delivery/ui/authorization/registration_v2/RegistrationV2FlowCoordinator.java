/*
 * Names a registration v2 coordinator that adds nothing to AuthorizationListener.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import com.zenberel.delivery.ui.authorization.AuthorizationListener;

public interface RegistrationV2FlowCoordinator extends AuthorizationListener {
}
