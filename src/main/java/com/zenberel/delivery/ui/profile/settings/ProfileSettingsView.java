/*
 * Defines the calls that render the profile settings screen: profile info, one or many sections,
 * and error and empty states.
 */
package com.zenberel.delivery.ui.profile.settings;

import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import java.util.List;

public interface ProfileSettingsView {
	void showEmptyState();

	void showError();

	void showProfileInfo(String name, String phone, String email, String country);

	void showSection(ProfileSettingsSection section);

	/**
	 * The list is raw, so the element type is not checked at compile time.
	 */
	void showSections(List sections);

	void hideError();
}
