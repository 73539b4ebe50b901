/*
 * Shows an editable list of requisites to resubmit, one child fragment per requisite, each hosted
 * in a generated FrameLayout inside binding.content, and forwards submit taps to the presenter.
 * The presenter drives the screen through the view callbacks. showRequisites diffs the new list
 * against the existing child fragments by key, then removes, adds or reorders containers. The
 * other callbacks toggle progress, description text, alerts and the submit button. Containers and
 * 1dp divider views share binding.content, so showRequisites strips the dividers before it uses
 * container indices and re-adds them afterwards. A global layout listener hides the submit area
 * while the visible window is much shorter than the root view.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import com.zenberel.delivery.databinding.ResubmitRequisitesFragmentBinding
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.RequisiteType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageBooleanRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageFileRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPagePhotoRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageRequisiteFragment.Companion.attach
import com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list.blocks.WaitingPageTextRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.root.BaseWaitingPageFragment
import com.zenberel.utils.fadeIn
import moxy.ktx.moxyPresenter
import app.res.ColorIds
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.tintIndeterminateDrawable
import ru.mibetec.base.utils.viewBinding

/**
 * Passes WaitingPageState.RESUBMIT to the base waiting-page fragment and implements the
 * ResubmitRequisitesView callbacks that the presenter calls.
 */
class ResubmitRequisitesFragment :
    BaseWaitingPageFragment(
        WaitingPageState.RESUBMIT
    ),
    ResubmitRequisitesView {
    /**
     * Moxy creates the presenter through presenterProvider; the cast throws ClassCastException if
     * the provider returns another presenter type.
     */
    private val presenterDelegate = moxyPresenter {
        presenterProvider.get() as ResubmitRequisitesPresenter
    }

    override val presenter: ResubmitRequisitesPresenter by presenterDelegate

    private val bindingDelegate = viewBinding(ResubmitRequisitesFragmentBinding::inflate)

    private val binding: ResubmitRequisitesFragmentBinding by bindingDelegate

    /**
     * Inside this SAM lambda, this is the enclosing fragment; it fires on every layout pass, so
     * the keyboard check reruns whenever the window resizes.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateSubmitVisibility(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): BaseLinearLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.actionButton.setOnClickListener { onSubmitClicked() }
        binding.submitProgress.tintIndeterminateDrawable(ColorIds.progressTint)

        // Registered on the fragment's view and unregistered in onDestroyView, so it does not
        // outlive the binding it touches.
        view.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        // After the view is recreated, child fragments restored by childFragmentManager need their
        // containers back; each gets a FrameLayout with its stored containerId, in fragment-list
        // order, before any spacers are added.
        childFragmentManager.fragments.mapNotNull { it as? WaitingPageRequisiteFragment<*> }.forEachIndexed { index, fragment ->
            addRequisiteContainer(fragment.containerId, index)
        }
        addSpacerViews()
    }

    override fun onDestroyView() {
        // requireView() runs before super so the view is still there to unregister from.
        requireView().viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.descriptionProgress.setVisibleOrGone(visible)
    }

    /**
     * Disabling hides descriptionView with INVISIBLE, which keeps its space in the layout.
     */
    override fun setFormEnabled(enabled: Boolean) {
        binding.descriptionView.setVisibleOrInvisible(enabled)
    }

    override fun showStatusMessage(text: CharSequence) {
        binding.descriptionView.text = text
    }

    override fun showSubmitSuccess() {
        showAlertWithAllCallbacks(
            message = getString(StringResourceIds.submitSuccessMessage)
        )
    }

    override fun setSubmitButtonState(newState: ResubmitRequisitesView.SubmitButtonState) {
        when (newState) {
            // Touches on the container are blocked, and the button becomes INVISIBLE rather than
            // GONE so its space is kept while the progress indicator shows.
            ResubmitRequisitesView.SubmitButtonState.PROGRESS -> {
                binding.container.blockTouches = true
                binding.actionButton.visibility = View.INVISIBLE
                binding.submitProgress.visibility = View.VISIBLE
            }

            ResubmitRequisitesView.SubmitButtonState.ENABLED -> {
                binding.container.blockTouches = false
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.isEnabled = true
                binding.submitProgress.visibility = View.GONE
            }

            // Same as ENABLED except that the button is not clickable.
            ResubmitRequisitesView.SubmitButtonState.DISABLED -> {
                binding.container.blockTouches = false
                binding.actionButton.visibility = View.VISIBLE
                binding.actionButton.isEnabled = false
                binding.submitProgress.visibility = View.GONE
            }
        }
    }

    override fun showRequisites(newRequisites: List<Requisite>) {
        val currentRequisites = childFragmentManager.fragments
            .mapNotNull {
                (it as? WaitingPageRequisiteFragment<*>)?.requisite
            }

        // List equality compares element by element with Requisite.equals, so an identical list
        // leaves the views untouched.
        if (currentRequisites == newRequisites) return

        // Spacers go first so that every child of content is a requisite container and the indices
        // passed to placeRequisite match requisite positions.
        removeSpacerViews()

        // Fragments whose key no longer appears in the new list are removed along with their
        // containers.
        currentRequisites.forEach { currentRequisite ->
            if (newRequisites.find { it.key == currentRequisite.key } == null) {
                removeRequisiteFragment(currentRequisite)
            }
        }

        // A fragment instance is built for every requisite, but placeRequisite calls the lambda
        // only when no fragment with that key exists yet; any type outside the four handled ones
        // throws NotImplementedError.
        newRequisites.forEachIndexed { index, requisite ->
            val requisiteFragment = when (requisite.type) {
                RequisiteType.TEXT -> WaitingPageTextRequisiteFragment()
                RequisiteType.PHOTO -> WaitingPagePhotoRequisiteFragment()
                RequisiteType.FILE -> WaitingPageFileRequisiteFragment()
                RequisiteType.CHECKBOX -> WaitingPageBooleanRequisiteFragment()
                else -> throw NotImplementedError("Unknown requisite type: ${requisite.type}")
            }

            placeRequisite(requisite, index) {
                requisiteFragment.attach(it, requisite)
            }
        }

        // Spacers are rebuilt between the final set of containers.
        addSpacerViews()
    }

    override fun showError(errorText: String) {
        showAlertWithAllCallbacks(
            title = getString(StringResourceIds.errorTitle),
            message = errorText,
        )
    }

    private fun removeRequisiteFragment(requisite: Requisite) {
        // Lookup is by key only and takes the first match; if there is none, nothing is removed.
        val fragment = childFragmentManager.fragments
            .firstOrNull { it is WaitingPageRequisiteFragment<*> && it.requisite.key == requisite.key } ?: return
        val requisiteContainerId = (fragment as WaitingPageRequisiteFragment<*>).containerId
        childFragmentManager.commit {
            remove(fragment)
        }
        // The container view is removed at once, while the fragment removal runs when the
        // committed transaction executes.
        binding.content.removeView(binding.content.findViewById<View?>(requisiteContainerId))
    }

    private fun onSubmitClicked() {
        presenter.submit()
    }

    /**
     * Puts the requisite's container at position index in content. A new requisite gets a fresh
     * id, a container and a fragment from createFragment; an existing one only has its container
     * moved. For example, an existing container at index 2 with target 0 is removed and reinserted
     * at 0, shifting the others down.
     */
    private fun placeRequisite(
        requisite: Requisite,
        index: Int,
        createFragment: (Int) -> WaitingPageRequisiteFragment<*>
    ) {
        val requisiteFragment = childFragmentManager.fragments
            .firstOrNull { it is WaitingPageRequisiteFragment<*> && it.requisite.key == requisite.key }
            as? WaitingPageRequisiteFragment<*>

        if (requisiteFragment == null) {
            // The container is added to content synchronously, so it already exists when the
            // committed add transaction looks up containerId.
            val containerId = ViewCompat.generateViewId()
            addRequisiteContainer(containerId, index)
            childFragmentManager.commit {
                add(containerId, createFragment(containerId), tag)
            }
        } else {
            // If the container view is missing it is recreated at index, so the move check below
            // finds it already in place.
            val requisiteView = binding.content.findViewById<View?>(requisiteFragment.containerId) ?: addRequisiteContainer(requisiteFragment.containerId, index)
            val currentIndex = binding.content.indexOfChild(requisiteView)
            if (currentIndex != index) {
                binding.content.removeViewAt(currentIndex)
                binding.content.addView(requisiteView, index)
            }
        }
    }

    /**
     * Builds a full-width, wrap-content FrameLayout with the given id and inserts it at index; the
     * returned view lets callers reposition it.
     */
    private fun addRequisiteContainer(containerId: Int, index: Int): FrameLayout {
        val containerView =
            FrameLayout(requireContext()).apply {
                this.id = containerId
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        binding.content.addView(containerView, index)
        return containerView
    }

    /**
     * Compares the root height with the visible display frame. With a 2000px root and a 1200px
     * frame the gap is 800px, which exceeds 200dp (400px at density 2), so the submit area is
     * hidden. Below the threshold it is faded back in on each layout pass.
     */
    private fun updateSubmitVisibility(fragment: ResubmitRequisitesFragment) {
        val view = fragment.view ?: return
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        // A large gap between the root height and the visible frame means the soft keyboard is shown
        val heightDiff = view.rootView.height - (r.bottom - r.top)
        if (heightDiff > dpToPxRounded(200)) {
            binding.submitButtonContainer.visibility = View.GONE
        } else {
            binding.submitButtonContainer.fadeIn()
        }
    }

    private fun addSpacerViews() {
        // Inserts a spacer between each pair of neighbouring containers; earlier inserts shift later positions
        for (i in 1 until binding.content.childCount) {
            val spacerView = ColorSpacerView(requireContext())
            val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, dpToPxRounded(1))
            layoutParams.leftMargin = dpToPxRounded(16)
            binding.content.addView(spacerView, (i - 1) + i, layoutParams)
        }
    }

    private fun removeSpacerViews() {
        // Walking backwards keeps the indices of unvisited children stable after each removal.
        for (i in binding.content.childCount - 1 downTo 0) {
            if (binding.content.getChildAt(i) is ColorSpacerView) {
                binding.content.removeViewAt(i)
            }
        }
    }

    /**
     * removeSpacerViews recognises dividers by this class alone, so no other view in content may
     * use it.
     */
    private class ColorSpacerView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {
        init {
            background = ColorDrawable(context.getColorCompat(ColorIds.divider))
        }
    }

    companion object {
        /**
         * Factory that returns a new instance without arguments.
         */
        fun create(): ResubmitRequisitesFragment = ResubmitRequisitesFragment()
    }
}
