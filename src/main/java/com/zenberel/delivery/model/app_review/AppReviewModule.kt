/*
 * Builds the app review objects: a provider backed by a private preferences file, and a prompt
 * factory that shares that provider.
 */
package com.zenberel.delivery.model.app_review

import android.app.Application
import android.content.Context
import ru.mibetec.model.checkin.CheckInProvider
import app.clock.Clock

class AppReviewModule {

    fun createReviewProvider(
        checkInProvider: CheckInProvider,
        application: Application,
        clock: Clock
    ): AppReviewManager {
        // The "review" preferences file holds the counters, timestamps and waiting flag that
        // AppReviewProvider reads and writes.
        val preferences = application.getSharedPreferences("review", Context.MODE_PRIVATE)
        return AppReviewProvider(checkInProvider, preferences, clock)
    }

    fun createPromptFactory(appReviewProvider: AppReviewManager): AppReviewPromptFactory {
        return AppReviewPromptFactory(appReviewProvider)
    }
}
