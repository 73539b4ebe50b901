/*
 * Outcomes the authorization flow reports: success, a request to register, or closing.
 */
package com.zenberel.delivery.ui.authorization;

public interface AuthorizationFlowCallbacks {
  void onAuthorizationSuccess();

  void onRegistrationRequested();

  void onClose();
}
