/*
 * Passes an OnboardingScreen to a fragment through its arguments Bundle: toBundle stores it under
 * one key, and readScreen reads it back from that same key.
 */
package com.zenberel.delivery.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen

interface OnboardingScreenArgsHolder {

    companion object ScreenArgs {
        fun toBundle(onboardingScreen: OnboardingScreen): Bundle {
            return Bundle().apply {
                putParcelable("onboarding_screen", onboardingScreen)
            }
        }

        fun readScreen(fragment: Fragment): OnboardingScreen {
            // Throws if the fragment has no arguments or no screen under the key, so fragments
            // must be built with toBundle.
            return fragment.requireArguments().getParcelable("onboarding_screen")!!
        }
    }
}
