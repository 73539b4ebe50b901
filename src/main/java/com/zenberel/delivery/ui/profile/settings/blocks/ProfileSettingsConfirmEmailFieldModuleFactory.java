/*
 * Gives the email-confirmation listener for a fragment by delegating to the module's
 * provideCoordinator.
 */
package com.zenberel.delivery.ui.profile.settings.blocks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileSettingsConfirmEmailFieldModuleFactory implements Factory<ConfirmEmailListener> {
  public static ConfirmEmailListener provideListener(ProfileSettingsConfirmEmailFieldModule module,
      ProfileSettingsConfirmEmailFieldFragment fragment) {
    // Preconditions.checkNotNull throws a NullPointerException when the module returns null, so
    // callers never get a null listener.
    return Preconditions.checkNotNull(module.provideCoordinator(fragment));
  }
}
