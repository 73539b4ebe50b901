/*
 * Screen contract that shows a login and password, or handles a skip.
 */
package ru.mibetec.ui.camera.credentials;

public interface CameraCredentialsView {

  void showCredentials(String login, String password);

  void onSkip();
}
