/*
 * Fetches a not-yet-viewed Onboarding for a display location, saves one, and marks a list of video
 * views as viewed, returning a Maybe or Disposables. DefaultArgs lets callers omit the boolean
 * argument through a bit mask.
 */
package com.zenberel.delivery.model.onboarding;

import com.zenberel.delivery.model.onboarding.local.Onboarding;
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation;

import io.reactivex.Maybe;
import onboarding.OnboardingVideoView;
import io.reactivex.disposables.Disposable;

import java.util.List;

public interface OnboardingProvider2 {

    Maybe<Onboarding> fetchNonViewedOnboarding(OnboardingDisplayLocation location, boolean flag);

    Disposable saveOnboarding(Onboarding onboarding);

    Disposable markAllViewed(List<OnboardingVideoView> items);

    public static abstract class DefaultArgs {
        // Uses false for the boolean argument when bit 2 of the mask marks it as omitted.
        public static Maybe fetchNonViewedOnboarding(OnboardingProvider2 onboardingprovider, OnboardingDisplayLocation onboardingdisplaylocation, boolean flag, int i, java.lang.Object obj) {
            // A non-null trailing object is rejected with UnsupportedOperationException, which
            // refuses super calls with default arguments.
            if (obj != null)
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchNonViewedOnboarding");
            // For example, mask 2 with flag true passes false, while mask 0 passes true unchanged;
            // other bits of the mask are ignored.
            return onboardingprovider.fetchNonViewedOnboarding(onboardingdisplaylocation, (i & 2) != 0 ? false : flag);
        }
    }
}
