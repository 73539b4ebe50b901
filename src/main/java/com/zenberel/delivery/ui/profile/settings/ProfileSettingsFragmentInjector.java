/*
 * Copies the supplied presenter into the fragment's presenter field. It does no null check.
 */
package com.zenberel.delivery.ui.profile.settings;

public abstract class ProfileSettingsFragmentInjector {
	public static void injectPresenter(ProfileSettingsFragment instance,
			ProfileSettingsPresenter presenter) {
		instance.presenter = presenter;
	}
}
