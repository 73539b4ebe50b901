/*
 * Creates one Google Play review prompt per activity, all sharing the same AppReviewManager.
 */
package com.zenberel.delivery.model.app_review

import android.app.Activity

class AppReviewPromptFactory(
    private val appReviewProvider: AppReviewManager
) {
    fun createPrompt(activity: Activity): AppReviewPromptGooglePlay {
        return AppReviewPromptGooglePlay(appReviewProvider, activity)
    }
}
