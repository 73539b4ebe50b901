/*
 * A callback interface with a single method that receives an email string once it is confirmed.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

public interface ConfirmEmailListener {

  void onEmailConfirmed(String email);

}
