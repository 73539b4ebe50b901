/*
 * Lists the three display variants that OnboardingScreen.type chooses from.
 */
package com.zenberel.delivery.model.onboarding.local

enum class OnboardingScreenType {
	REGULAR, FULLSCREEN_IMAGE, VIDEO
}
