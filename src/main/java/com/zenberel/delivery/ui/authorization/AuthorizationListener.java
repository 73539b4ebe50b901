/*
 * Callback for learning that authorization has finished.
 */
package com.zenberel.delivery.ui.authorization;

public interface AuthorizationListener {
  void onAuthorizationFinished();
}
