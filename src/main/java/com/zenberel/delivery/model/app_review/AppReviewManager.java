/*
 * Declares a review state observable as Booleans, with calls to query, request, reset and update
 * it.
 */
package com.zenberel.delivery.model.app_review;

import io.reactivex.Observable;

public interface AppReviewManager {
   Observable<Boolean> observeReviewState();

   boolean isReviewNeeded();

   void onCheckInCompleted();

   void onReviewShown();

   void requestReview();

   void resetReviewState();
}
