/*
 * Shows a five-page, step-by-step onboarding screen whose page changes are driven only by
 * ContractOnboardingPresenter. User taps on the side zones and buttons are forwarded to the
 * presenter. The presenter calls back through setCurrentStep, setButtonSet and close, but only
 * between onStart and onStop, while it is attached. Pages are inflated on demand by the inner
 * PagerAdapter, which picks a step layout by name. The closing flag ties close() to onBackPressed
 * so that the screen can be left without the presenter handling that back press again.
 */
package com.zenberel.delivery.ui.contract_onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.viewpager.widget.PagerAdapter
import com.zenberel.delivery.ViewIds
import ru.mibetec.base.ui.base.BaseFragment
import com.zenberel.utils.MyViewPager
import `in`.wefast.R
import javax.inject.Inject

class ContractOnboardingFragment : BaseFragment(), ContractOnboardingView {

    /**
     * Set only by close(), just before it triggers the activity's back press. It makes the back
     * press that follows skip the presenter.
     */
    private var closing: Boolean = false

    companion object {
        fun newInstance(): ContractOnboardingFragment {
            return ContractOnboardingFragment()
        }
    }

    @Inject
    lateinit var presenter: ContractOnboardingPresenter

    enum class ButtonSet {
        NAVIGATION_ONLY_FORWARD,
        NAVIGATION,
        FINISH
    }

    /**
     * The flag must be set before calling the activity's onBackPressed, because that back press
     * comes back into onBackPressed below.
     */
    override fun close() {
        closing = true
        activity!!.onBackPressed()
    }

    /**
     * Returns false once close() has run, so the presenter is not asked again. Otherwise it passes
     * the press to the presenter, which may step back or close, and returns true.
     */
    override fun onBackPressed(): Boolean {
        return if (closing) {
            false
        } else {
            presenter.onBackPressed()
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.contract_onboarding_fragment, container, false)
    }

    /**
     * The presenter is attached from onStart to onStop, so its view calls come only while the
     * fragment is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Swiping is turned off, so the page changes only through setCurrentStep when the
        // presenter decides.
        requireView().findViewById<MyViewPager>(ViewIds.viewPager).setPagingEnabled(false)
        requireView().findViewById<MyViewPager>(ViewIds.viewPager).adapter = OnboardingPagerAdapter()

        requireView().findViewById<View>(ViewIds.leftTapZone).setOnClickListener { presenter.showPreviousStep() }
        requireView().findViewById<ImageButton>(ViewIds.previousStepButton).setOnClickListener { presenter.showPreviousStep() }

        requireView().findViewById<View>(ViewIds.rightTapZone).setOnClickListener { presenter.showNextStep() }
        requireView().findViewById<ImageButton>(ViewIds.nextStepButton).setOnClickListener { presenter.showNextStep() }

        requireView().findViewById<Button>(ViewIds.finishButton).setOnClickListener { presenter.finishOnboarding() }
    }

    /**
     * Each set shows one of three combinations: forward only, back and forward, or the finish
     * button alone.
     */
    override fun setButtonSet(set: ButtonSet) {
        when (set) {
            ButtonSet.NAVIGATION_ONLY_FORWARD -> {
                requireView().findViewById<ImageButton>(ViewIds.previousStepButton).visibility = View.GONE
                requireView().findViewById<ImageButton>(ViewIds.nextStepButton).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.finishButton).visibility = View.GONE
            }
            ButtonSet.NAVIGATION -> {
                requireView().findViewById<ImageButton>(ViewIds.previousStepButton).visibility = View.VISIBLE
                requireView().findViewById<ImageButton>(ViewIds.nextStepButton).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.finishButton).visibility = View.GONE
            }
            ButtonSet.FINISH -> {
                requireView().findViewById<ImageButton>(ViewIds.previousStepButton).visibility = View.GONE
                requireView().findViewById<ImageButton>(ViewIds.nextStepButton).visibility = View.GONE
                requireView().findViewById<Button>(ViewIds.finishButton).visibility = View.VISIBLE
            }
        }
    }

    /**
     * The step is the zero-based page index, valid from 0 to 4 given getCount.
     */
    override fun setCurrentStep(step: Int, smoothTransition: Boolean) {
        requireView().findViewById<MyViewPager>(ViewIds.viewPager).setCurrentItem(step, smoothTransition)
    }

    inner class OnboardingPagerAdapter : PagerAdapter() {
        /**
         * Position 0 loads contract_onboarding_step_1_view and position 4 loads
         * contract_onboarding_step_5_view. The view is added with MATCH_PARENT (-1) width and
         * height and returned as its own page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            // Step layouts are looked up by name: contract_onboarding_step_1_view ... _5_view
            val layout = resources.getIdentifier("contract_onboarding_step_${position + 1}_view", "layout", context!!.packageName)
            val view = inflater.inflate(layout, container, false)
            container.addView(view, -1, -1)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return 5
        }

        /**
         * A match by identity works because instantiateItem returns the inflated view itself as
         * the key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
