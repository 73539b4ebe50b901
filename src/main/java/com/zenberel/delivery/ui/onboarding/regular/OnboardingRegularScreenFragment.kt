/*
 * Shows one onboarding screen that is read from the fragment's arguments: a title, a text, one of
 * two buttons and up to two images loaded from URLs. The screen is packed into a Bundle by
 * newInstance and read back lazily, so the arguments must be set before anything reads
 * onboardingScreen. Clicks on either button go to the presenter, which moxy creates from
 * presenterProvider.
 */
package com.zenberel.delivery.ui.onboarding.regular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.OnboardingRegularScreenFragmentBinding
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.ui.onboarding.OnboardingScreenArgsHolder
import moxy.MvpView
import moxy.ktx.moxyPresenter
import app.res.DrawableIds
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.viewBinding

class OnboardingRegularScreenFragment: BaseMoxyFragment<OnboardingRegularScreenPresenter>(), MvpView, OnboardingScreenArgsHolder {

    companion object {
        /**
         * Use this to create the fragment, because it is the only code shown that fills the
         * arguments that onboardingScreen reads.
         */
        fun newInstance(screen: OnboardingScreen): OnboardingRegularScreenFragment {
            val fragment = OnboardingRegularScreenFragment()
            fragment.arguments = OnboardingScreenArgsHolder.toBundle(screen)
            return fragment
        }
    }

    /**
     * Read once, on first access; the module reads it too when it builds the presenter, so later
     * reads return the same object.
     */
    val onboardingScreen: OnboardingScreen by lazy { OnboardingScreenArgsHolder.readScreen(this) }

    private val binding by viewBinding(OnboardingRegularScreenFragmentBinding::inflate)

    override val presenter: OnboardingRegularScreenPresenter by moxyPresenter { presenterProvider.get() }

    /**
     * Inflation is done by the viewBinding delegate, so this only returns its root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleText.text = onboardingScreen.title
            linkableText.apply {
                // A missing text is shown as an empty string rather than left as the layout's
                // default.
                text = onboardingScreen.text ?: ""
            }

            // Without a configured button the secondary one is shown instead
            if (onboardingScreen.button == null) {
                secondaryButton.visibility = View.VISIBLE
                actionButton.visibility = View.GONE
            } else {
                secondaryButton.visibility = View.GONE
                actionButton.visibility = View.VISIBLE
                // Safe to assert non-null here because this branch runs only after the null check
                // above, and the lazy value does not change between reads.
                actionButton.text = onboardingScreen.button!!.title
            }

            // Both buttons share one handler; the presenter works out the action and falls back to
            // UnknownAction when the screen has no button.
            secondaryButton.setOnClickListener { presenter.handleButtonAction() }
            actionButton.setOnClickListener { presenter.handleButtonAction() }

            // The badge is loaded only when a URL is given; the same placeholder is shown while it
            // loads and if loading fails.
            onboardingScreen.imageUrl?.let {
                PicassoProvider
                    .createPicasso(requireContext())
                    .load(it)
                    .placeholder(DrawableIds.imagePlaceholder)
                    .error(DrawableIds.imagePlaceholder)
                    .into(badgeImage)
            }


            // fit and centerCrop scale the background to fill iconImage's bounds; with no
            // placeholder, the view keeps its layout content until the load finishes.
            onboardingScreen.bgImageUrl?.let {
                PicassoProvider
                    .createPicasso(requireContext())
                    .load(it)
                    .fit()
                    .centerCrop()
                    .into(iconImage)
            }
        }
    }
}
