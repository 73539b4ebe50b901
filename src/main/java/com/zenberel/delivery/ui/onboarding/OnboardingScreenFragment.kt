/*
 * Base for onboarding page fragments: createArguments stores an OnboardingScreen under the key
 * that onboardingScreen reads back.
 */
package com.zenberel.delivery.ui.onboarding

import android.os.Bundle
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import ru.mibetec.base.ui.base.BaseFragment

abstract class OnboardingScreenFragment : BaseFragment() {
    /**
     * Throws unless the fragment got its arguments from createArguments.
     */
    internal val onboardingScreen: OnboardingScreen by lazy { arguments!!.getParcelable<OnboardingScreen>("onboarding_screen")!! }

    companion object {
        fun createArguments(onboardingScreen: OnboardingScreen): Bundle {
            val args = Bundle()
            args.putParcelable("onboarding_screen", onboardingScreen)
            return args
        }
    }
}
