/*
 * Shows the requisites a user must resubmit as child fragments stacked in one vertical container,
 * with a submit button driven by a presenter. The presenter is bound in onStart and released in
 * onStop, and it pushes requisite lists, button states and result dialogs back through the view
 * methods. Each requisite fragment sits in its own FrameLayout whose id equals the fragment's
 * viewId. displayRequisites matches new requisites to existing fragments by key, then removes,
 * adds or moves their containers. Divider views between containers are stripped before each change
 * and rebuilt afterwards, so child indexes line up with requisite positions.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.model.user.requisites.structure.RequisiteType
import com.zenberel.delivery.model.waiting_page.local.WaitingPageState
import com.zenberel.delivery.ui.alerts.MessageDialog
import com.zenberel.delivery.ui.alerts.Messenger
import com.zenberel.delivery.ui.waiting_page.StateFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.PhotoRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageFileRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPageTextRequisiteFragment
import com.zenberel.utils.animateShow

import `in`.wefast.R

import ru.mibetec.base.ui.base.BaseLinearLayout
import ru.mibetec.base.utils.DensityUtils
import ru.mibetec.base.utils.setTint

class ResubmitRequisitesFragment : StateFragment(), ResubmitView {

    companion object Factory {

        /**
         * Takes no arguments, so the presenter field has to be assigned separately before onStart
         * runs.
         */
        fun createInstance(): ResubmitRequisitesFragment {
            return ResubmitRequisitesFragment()
        }

    }

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException. It is bound to
     * this view only between onStart and onStop.
     */
    lateinit var presenter: ResubmitPresenter

    override val pageState = WaitingPageState.RESUBMIT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.resubmit_requisites_fragment, container, false)
    }

    override fun onDestroyView() {
        // view is still non-null at this point, so the listener registered in onViewCreated can be
        // removed from the same observer.
        view!!.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }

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
        requireView().findViewById<Button>(ViewIds.submitButton).setOnClickListener {
            presenter.submit()
        }
        requireView().findViewById<ProgressBar>(ViewIds.submitProgress).setTint(R.color.gray_55)
        // Paired with the removal in onDestroyView.
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // Child fragments restored after recreation keep their viewId, but this view hierarchy is
        // new. An empty container with that id is rebuilt for each one, in fragment-manager order,
        // and only then are dividers inserted.
        childFragmentManager.fragments.filterIsInstance<WaitingPageRequisiteFragment<*>>().forEachIndexed { i, f ->
            addRequisiteContainer(f.viewId, i)
        }
        addDividers()
    }

    override fun updateSubmitButton(newState: ResubmitRequisitesContract.SubmitButtonState) {
        when (newState) {
            ResubmitRequisitesContract.SubmitButtonState.DISABLED -> {
                requireView().findViewById<BaseLinearLayout>(ViewIds.rootView).setBlockTouches(false)
                requireView().findViewById<Button>(ViewIds.submitButton).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.submitButton).isEnabled = false
                requireView().findViewById<ProgressBar>(ViewIds.submitProgress).visibility = View.GONE
            }
            ResubmitRequisitesContract.SubmitButtonState.ENABLED -> {
                requireView().findViewById<BaseLinearLayout>(ViewIds.rootView).setBlockTouches(false)
                requireView().findViewById<Button>(ViewIds.submitButton).visibility = View.VISIBLE
                requireView().findViewById<Button>(ViewIds.submitButton).isEnabled = true
                requireView().findViewById<ProgressBar>(ViewIds.submitProgress).visibility = View.GONE
            }
            // Touches on the root are blocked while submitting. INVISIBLE rather than GONE keeps
            // the button's space reserved while the progress bar shows.
            ResubmitRequisitesContract.SubmitButtonState.PROGRESS -> {
                requireView().findViewById<BaseLinearLayout>(ViewIds.rootView).setBlockTouches(true)
                requireView().findViewById<Button>(ViewIds.submitButton).visibility = View.INVISIBLE
                requireView().findViewById<ProgressBar>(ViewIds.submitProgress).visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun showSuccess() {
        val builder = Messenger.AlertBuilder().apply {
            setMessage(R.string.waiting_page_resubmit_success)
            setPositiveButton(R.string.ok, null)
        }
        val alert = builder.build()
        // context!! throws if the fragment is no longer attached when the presenter reports the
        // result.
        MessageDialog(context!!, alert).show()
    }

    override fun showError(errorText: String) {
        val builder = Messenger.AlertBuilder().apply {
            setTitle(R.string.error)
            setMessage(errorText)
            setPositiveButton(R.string.ok, null)
        }
        val alert = builder.build()
        MessageDialog(context!!, alert).show()
    }

    override fun displayRequisites(newRequisites: List<Requisite>) {
        val currentRequisites = childFragmentManager.fragments.mapNotNull { (it as? WaitingPageRequisiteFragment<*>)?.requisite }
        // Relies on Requisite equality, so an equal list leaves fragments, containers and dividers
        // untouched.
        if (currentRequisites == newRequisites) {
            return
        }

        // Dividers go first, so that during removal, insertion and moving each container's child
        // index equals its position in newRequisites.
        removeDividers()
        for (r in currentRequisites) {
            // Matching uses key only. A requisite whose other fields changed keeps its existing
            // fragment and is just repositioned, not recreated.
            if (newRequisites.none { it.key == r.key }) {
                removeRequisite(r)
            }
        }
        // Handling items in list order means slots 0..i-1 are already settled when index i is
        // placed.
        newRequisites.forEachIndexed { i, r ->
            showRequisite(r, i) {
                when (r.type) {
                    RequisiteType.TEXT -> WaitingPageTextRequisiteFragment.create(
                            it,
                            r
                    )
                    RequisiteType.PHOTO -> PhotoRequisiteFragment.create(it, r)
                    RequisiteType.CHECKBOX -> throw NotImplementedError()
                    RequisiteType.FILE -> WaitingPageFileRequisiteFragment.create(it, r)
                }
            }
        }

        addDividers()
    }

    private fun addDividers() {
        val requisitesContainer = requireView().findViewById<LinearLayout>(ViewIds.requisitesContainer)

        var j = 0
        // The range end is read once. Example: containers A,B,C give i=1 (insert at 1: A,D,B,C)
        // and i=2 (insert at 3: A,D,B,D,C), so n containers get n-1 dividers and none with zero or
        // one container.
        for (i in 1 until requisitesContainer.childCount) {
            val divider = DividerView(context!!)

            val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(1)
                    )
            params.leftMargin = DensityUtils.dpToPx(56)
            requisitesContainer.addView(
                    divider,
                    i + j,
                    params
            )
            j++
        }
    }

    private fun removeDividers() {
        val requisitesContainer = requireView().findViewById<LinearLayout>(ViewIds.requisitesContainer)
        // Walks backwards so removing a divider never shifts indexes still to visit. The first
        // step, at childCount, gets null and matches nothing.
        for (i in requisitesContainer.childCount downTo 0) {
            when (requisitesContainer.getChildAt(i)) {
                is DividerView -> requisitesContainer.removeViewAt(i)
            }
        }
    }

    private fun showRequisite(
            requisite: Requisite,
            index: Int,
            fragmentFactory: (Int) -> WaitingPageRequisiteFragment<*>
    ) {
        // Only fragments already committed appear here; one added by an earlier commit() in this
        // pass may not be listed yet.
        val requisiteFragment = childFragmentManager.fragments
                .filterIsInstance<WaitingPageRequisiteFragment<*>>()
                .find { it.requisite.key == requisite.key }
        if (requisiteFragment == null) {
            // The generated id names the new container and is handed to the factory, so the
            // created fragment is attached inside that container.
            val containerId = ViewCompat.generateViewId()
            addRequisiteContainer(containerId, index)
            // commit() is asynchronous; the container exists immediately, but the fragment joins
            // it when the transaction executes.
            childFragmentManager.beginTransaction()
                    .add(containerId, fragmentFactory(containerId), tag)
                    .commit()
        } else {
            val requisitesContainer = requireView().findViewById<LinearLayout>(ViewIds.requisitesContainer)
            val requisiteContainerView = requisitesContainer.findViewById<View>(requisiteFragment.viewId)
                    ?: addRequisiteContainer(requisiteFragment.viewId, index)
            val childIndex = requisitesContainer.indexOfChild(requisiteContainerView)
            // Example: a container found at child 3 while its requisite is now at position 1 is
            // detached and reinserted at 1, pushing the others down one slot.
            if (childIndex != index) {
                requisitesContainer.removeViewAt(childIndex)
                requisitesContainer.addView(requisiteContainerView, index)
            }
        }
    }

    /**
     * Returns the new container so showRequisite can measure and move it directly.
     */
    private fun addRequisiteContainer(requisiteId: Int, index: Int): FrameLayout {
        val container = FrameLayout(context!!)
        container.id = requisiteId
        container.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
        requireView().findViewById<LinearLayout>(ViewIds.requisitesContainer).addView(container, index)
        return container
    }

    private fun removeRequisite(requisite: Requisite) {
        // Returns silently when no fragment holds this key.
        val fragment = childFragmentManager.fragments
                .filterIsInstance<WaitingPageRequisiteFragment<*>>()
                .find { it.requisite.key == requisite.key } ?: return

        // The id is read before removal because the container is located by it afterwards.
        val fragmentId = fragment.viewId
        childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        val requisitesContainer = requireView().findViewById<LinearLayout>(ViewIds.requisitesContainer)
        // The container view is dropped right away, while the fragment removal is still a pending
        // transaction.
        val requisiteContainer = requisitesContainer.findViewById<View>(fragmentId)
        requisitesContainer.removeView(requisiteContainer)
    }

    // Hides the submit button while the visible window area is more than 200dp smaller than the root view
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val view = this@ResubmitRequisitesFragment.view ?: return
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val screenHeight = view.rootView.height
            // Example: root height 2000px and visible frame 1200px give 800px; at 3x density 200dp
            // is 600px, so the submit area is hidden.
            val keypadHeight = screenHeight - (rect.bottom - rect.top)

            if (keypadHeight > DensityUtils.dpToPx(200)) {
                view.findViewById<FrameLayout>(ViewIds.submitButtonContainer).visibility = View.GONE
            } else {
                view.findViewById<FrameLayout>(ViewIds.submitButtonContainer).animateShow()
            }
        }
    }

    /**
     * Being a private type lets removeDividers tell dividers from requisite containers by class
     * alone. Its 1dp height and 56dp left inset are set by addDividers.
     */
    private class DividerView(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0
    ) : View(context, attrs, defStyleAttr) {

        init {
            background = ColorDrawable(ContextCompat.getColor(context, R.color.divider))
        }

    }
}
