/*
 * Fetches onboarding popups for the current courier from the server and reports views and watch
 * statistics back to it. fetchNonViewedOnboarding answers only for an approved courier and, unless
 * forced, skips locations held in shownLocations. saveOnboarding adds a location to that set
 * before posting the viewed mark and removes it once the server confirms. Errors never reach
 * callers: failed fetches become an empty result, and the posting calls retry with backoff and
 * then subscribe with empty handlers.
 */
package com.zenberel.delivery.model.onboarding

import api.queryFlag
import app.notification.di.NotificationSettings
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import onboarding.MarkViewedBody
import onboarding.OnboardingVideoView
import onboarding.OnboardingApi
import onboarding.SaveStatisticBody
import org.joda.time.Duration
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.retryCompletableWithBackoff
import ru.mibetec.model.courier.CourierProvider
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class OnboardingProvider(private val api: OnboardingApi, private val provider: CourierProvider, private val settings: NotificationSettings) : OnboardingProvider2 {

    private val shownLocations = CopyOnWriteArraySet<OnboardingDisplayLocation>()

	override fun saveOnboarding(onboarding: Onboarding): Disposable {
		shownLocations.add(onboarding.displayLocation)

		return api.markOnboardingViewed(MarkViewedBody(onboarding.id))
			.retryWhen(ExponentialBackoff(2, 3, TimeUnit.SECONDS))
			.doOnComplete { shownLocations.remove(onboarding.displayLocation) }
			.subscribe({}, {})
	}

	override fun fetchNonViewedOnboarding(displayLocation: OnboardingDisplayLocation, force: Boolean): Maybe<Onboarding> {
	    provider.courier?.let { courier ->
			// Показываем онбординг только одобренным курьерам
			if (!courier.isApproved) return Maybe.empty()

			// Если экран уже показан на клиенте и показывать его не нужно - не показываем
			if (shownLocations.contains(displayLocation) && !force) {
				return Maybe.empty()
			}

			// Each id argument is filled only for its own location variant and is null otherwise.
			return api.queryOnboardingPopup(
					displayLocation.value,
					(displayLocation as? OnboardingDisplayLocation.AfterContract)?.id?.value,
					(displayLocation as? OnboardingDisplayLocation.TapToGoPaymentInstruction)?.orderId,
					queryFlag(force || settings.isEnabled()).toInt()
			)
				.map { Onboarding(it.onboardingPopup!!, displayLocation) }
				.flatMapMaybe { if (it.screens.isEmpty()) Maybe.empty<Onboarding>() else Maybe.just(it) }
				.onErrorComplete()
		}

		return Maybe.empty()
	}

	override fun markAllViewed(statistics: List<OnboardingVideoView>): Disposable {
		// With nothing to send, this returns an already finished subscription and makes no API
		// call.
		if (statistics.isEmpty()) return Completable.complete().subscribe({}, {})

		val body = SaveStatisticBody(statistics)
		return api.saveWatchingStatistic(body)
				.retryCompletableWithBackoff(12, Duration.millis(500))
				.subscribe({}, {})
	}
}
