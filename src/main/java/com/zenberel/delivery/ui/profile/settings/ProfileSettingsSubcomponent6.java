/*
 * A Dagger Android injector with a nested factory type. It declares no members of its own.
 */
package com.zenberel.delivery.ui.profile.settings;

import dagger.android.AndroidInjector;

public interface ProfileSettingsSubcomponent6 extends AndroidInjector {
	interface Builder extends AndroidInjector.Factory {
	}
}
