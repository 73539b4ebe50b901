/*
 * Shows one full-screen onboarding image screen: a background image, a foreground icon loaded with
 * a progress indicator and tap-to-retry on failure, and an optional button. The screen comes
 * lazily from the fragment arguments set in newInstance. Button taps go to
 * OnboardingFullscreenImagePresenter, which passes the link action on to the parent onboarding
 * presenter.
 */
package com.zenberel.delivery.ui.onboarding.fullscreen_image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.binding.ProgressImageBinding2
import com.squareup.picasso.Callback
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.ui.onboarding.OnboardingScreenArgsHolder
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.PicassoProvider
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.getDrawable
import ru.mibetec.base.utils.viewBinding

class OnboardingFullscreenImageFragment: BaseMoxyFragment<OnboardingFullscreenImagePresenter>(), MvpView, OnboardingScreenArgsHolder {

    /**
     * Read on first use, so it needs the arguments set by newInstance before onViewCreated.
     */
    val onboardingScreen: OnboardingScreen by lazy {
        OnboardingScreenArgsHolder.readScreen(this)
    }

    override val presenter: OnboardingFullscreenImagePresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(ProgressImageBinding2::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A screen without a button hides the container, so the click listener set below cannot be
        // reached.
        if (onboardingScreen.button == null) {
            binding.container.visibility = View.GONE
        } else {
            binding.container.visibility = View.VISIBLE
            binding.title.text = onboardingScreen.button!!.title
            binding.title.setTextColor(getColor(requireContext(), ColorIds.button_text))
            binding.container.background = getDrawable(requireContext(), DrawableIds.button_background)
        }

        binding.container.setOnClickListener {
            presenter.performButtonAction()
        }

        // Both start hidden; loadImage shows the progress indicator only when there is an icon URL
        // to load.
        binding.subtitle.visibility = View.INVISIBLE
        binding.progress.visibility = View.GONE
        onboardingScreen.imageUrl?.let { loadImage(it) }
        onboardingScreen.bgImageUrl?.let {
            PicassoProvider.createPicasso(requireContext())
                .load(it)
                .fit()
                .centerCrop()
                .into(binding.image)
        }
    }

    /**
     * Can run again from the error callback; each call resets progress and subtitle and makes
     * content taps do nothing, so a retry cannot start while a load is in flight.
     */
    private fun loadImage(url: String) {
        binding.progress.visibility = View.VISIBLE
        binding.subtitle.visibility = View.INVISIBLE
        binding.content.setOnClickListener { }
        PicassoProvider.createPicasso(requireContext())
            .load(url)
            .placeholder(DrawableIds.image_placeholder)
            .error(DrawableIds.image_placeholder)
            .into(binding.icon, ImageLoadCallback(binding, this, url))
    }

    companion object {
        /**
         * Holds the binding and fragment so that a failed load can offer a retry that calls
         * loadImage again with the same URL.
         */
        private class ImageLoadCallback(
            private val binding: ProgressImageBinding2, private val fragment: OnboardingFullscreenImageFragment, private val url: String
        ) : Callback {

            override fun onSuccess() {
                binding.progress.visibility = View.INVISIBLE
            }

            /**
             * Hides progress, shows the subtitle and turns a tap on the content into a retry,
             * which repeats for as long as loads keep failing.
             */
            override fun onError(e: Exception?) {
                binding.progress.visibility = View.INVISIBLE
                binding.subtitle.visibility = View.VISIBLE
                binding.content.setOnClickListener {
                    fragment.loadImage(url)
                }
            }
        }

        /**
         * The only shown way to attach the screen argument that onboardingScreen and readScreen
         * require.
         */
        fun newInstance(screen: OnboardingScreen): OnboardingFullscreenImageFragment {
            return OnboardingFullscreenImageFragment().apply {
                // Supply input arguments
                arguments = OnboardingScreenArgsHolder.toBundle(screen)
            }
        }
    }
}
