/*
 * Builds the onboarding provider from an API client that the ApiBuilder creates under the name
 * OnboardingApi, together with the courier and notification settings the provider checks.
 */
package com.zenberel.delivery.model.onboarding

import app.model.response.ApiBuilder
import app.notification.di.NotificationSettings
import onboarding.OnboardingApi
import ru.mibetec.model.courier.CourierProvider

class OnboardingProviderFactory {
	fun createOnboardingProvider(
			builder: ApiBuilder,
			provider: CourierProvider,
			settings: NotificationSettings
	): OnboardingProvider2 {
		return OnboardingProvider(
			builder.build(OnboardingApi::class, "OnboardingApi"),
			provider,
			settings
		)
	}
}
