/*
 * Shows onboarding as a dialog built around a view pager, acting as the Moxy view that
 * OnboardingPresenter drives. The Onboarding comes in as a parcelable argument set by create and
 * is read lazily. The presenter pushes the screen list through displayOnboardingScreens, which
 * builds the pager adapter. As the pager settles on a page, the adapter reports that screen back
 * to the presenter and moves the indicator. Clicks on pagerHolder and the back key turn into
 * presenter calls, and the remaining view methods toggle visibility, paging and navigation.
 */
package com.zenberel.delivery.ui.onboarding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zenberel.delivery.databinding.OnboardingDialogFragmentBinding
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.model.onboarding.local.OnboardingScreen
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.main.MainPath
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenFragment
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.utils.fadeIn
import com.zenberel.utils.fadeOut
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.base.BaseMoxyDialogFragment
import ru.mibetec.base.utils.openUrl
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.OnboardingScreen2

class OnboardingDialogFragment : BaseMoxyDialogFragment<OnboardingPresenter>(), OnboardingView2 {

    companion object {

        /**
         * Bundle key written by create and read by the lazy onboarding property.
         */
        private const val ONBOARDING_ARGUMENT = "onboarding"

        @JvmStatic
        fun create(onboarding: Onboarding): OnboardingDialogFragment {
            val fragment = OnboardingDialogFragment()
            val args = Bundle()
            args.putParcelable(ONBOARDING_ARGUMENT, onboarding)
            fragment.arguments = args
            return fragment
        }
    }

    private val binding by viewBinding(OnboardingDialogFragmentBinding::inflate)

    /**
     * Moxy keeps the presenter under this fixed tag built from the presenter's class name, and
     * presenterProvider supplies the instance.
     */
    private val presenterDelegate = MoxyKtxDelegate(
        mvpDelegate,
        OnboardingPresenter::class.java.name + ".presenter",
    ) { presenterProvider.get() }

    override val presenter by presenterDelegate

    /**
     * Null until displayOnboardingScreens first runs and again after onDestroyView;
     * animateToScreen and the indicator setup rely on it having been set.
     */
    private var screensAdapter: ScreensAdapter? = null

    /**
     * Read on first access; the !! fails if the fragment was created without the argument that
     * create puts in.
     */
    val onboarding: Onboarding by lazy {
        requireArguments().getParcelable(ONBOARDING_ARGUMENT)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onDestroyView() {
        // Clearing the adapter lets the next displayOnboardingScreens build a fresh one for the
        // recreated view.
        screensAdapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(OnboardingScreen2.INSTANCE)
    }

    override fun onStart() {
        super.onStart()
        // Makes the dialog window's background transparent, so only the layout's own backgrounds
        // show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
        binding.viewPager.offscreenPageLimit = 5
        // pagerHolder is the view that hideCloseButton and displayCloseButton toggle, and clicking
        // it finishes onboarding.
        binding.pagerHolder.setOnClickListener(::onContinueClick)
        setupBackKeyListener()
    }

    override fun animateToScreen(screen: OnboardingScreen) {
        val currentPosition = binding.viewPager.currentItem
        // indexOf compares screens with equals and takes the first match.
        val toPosition = screensAdapter!!.screens.indexOf(screen)
        if (currentPosition != toPosition) {
            binding.viewPager.setCurrentItem(toPosition, true)
        }
    }

    override fun close() {
        dismiss()
    }

    override fun hideBlackBackground() {
        binding.blackBackground.fadeOut()
    }

    override fun displayOnboardingScreens(screens: List<OnboardingScreen>) {
        // Only the first call takes effect, and later lists are ignored until onDestroyView clears
        // the adapter.
        if (screensAdapter == null) {
            screensAdapter = ScreensAdapter(childFragmentManager, screens)
            binding.viewPager.adapter = screensAdapter
            binding.indicator.setPagesCount(screens.size)
        }
    }

    override fun hideCloseButton() {
        binding.pagerHolder.visibility = View.INVISIBLE
    }

    override fun lockScreen() {
        // lockScreen and unlockScreen mirror each other: when locked, swiping is off, the
        // indicator is hidden and the title is shown.
        binding.viewPager.setPagingEnabled(false)
        binding.indicator.visibility = View.INVISIBLE
        binding.titleText.visibility = View.VISIBLE
    }

    override fun unlockScreen() {
        binding.viewPager.setPagingEnabled(true)
        binding.indicator.visibility = View.VISIBLE
        binding.titleText.visibility = View.INVISIBLE
    }

    override fun displayCloseButton() {
        binding.pagerHolder.visibility = View.VISIBLE
    }

    override fun displayBlackBackground() {
        binding.blackBackground.fadeIn()
    }

    override fun openWebBrowser(url: String) {
        requireContext().openUrl(url)
    }

    override fun openTimeslots() {
        // Leaves onboarding by launching MainActivity at the root timeslots path.
        MainActivity.launchWithPath(requireContext(), MainPath.Timeslots(TimeslotsPath.Root))
    }

    override fun openAvailableOrders() {
        MainActivity.launchWithPath(requireContext(), MainPath.Orders.Available.List)
    }

    private fun onContinueClick(view: View) {
        presenter.finishOnboarding()
    }

    private fun setupBackKeyListener() {
        // The view must be focusable and focused to receive key events. The listener consumes both
        // the down and up events of one press, and only the up event calls onFinishClicked.
        val view = requireView()
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener(::onBackKey)
    }

    /**
     * Returning false for other keys lets them propagate; returning true for back consumes both of
     * its events.
     */
    private fun onBackKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK) {
        if (event?.action == KeyEvent.ACTION_UP) {
            presenter.onFinishClicked()
        }
        true
    } else {
        false
    }

    // Behavior 1: only the current fragment is resumed
    private inner class ScreensAdapter(fragmentManager: FragmentManager, val screens: List<OnboardingScreen>) : FragmentStatePagerAdapter(fragmentManager, 1) {

        /**
         * Declared inner so setPrimaryItem can reach the fragment's presenter and binding.
         */
        override fun getCount() = screens.size

        /**
         * Builds a new page fragment chosen by the screen type, and the when covers all three
         * types.
         */
        override fun getItem(position: Int): Fragment = when (screens[position].type) {
            OnboardingScreenType.REGULAR -> OnboardingRegularScreenFragment.newInstance(screens[position])
            OnboardingScreenType.FULLSCREEN_IMAGE -> OnboardingFullscreenImageFragment.newInstance(screens[position])
            OnboardingScreenType.VIDEO -> OnboardingVideoScreenFragment.newInstance(screens[position])
        }

        /**
         * The pager calls this on its layout passes as well as on page changes, so showScreen can
         * receive the same screen more than once.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            presenter.showScreen(screens[position])
            binding.indicator.setSelectedPage(position)
        }
    }
}
