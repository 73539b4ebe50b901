/*
 * Hosts the check-in steps inside a bottom panel dialog and forwards user actions to
 * `CheckInFlowPresenter`. It reads `CheckInParameters` from its arguments once, and the presenter
 * drives the UI through the `CheckInFlowView` methods. The panel starts collapsed without
 * animation in `onViewCreated` and expands with animation 100 ms after `onStart`. When a collapse
 * animation ends, the presenter is told to dismiss. Touches on the panel are checked against the
 * scrollable view under the finger, so an inner list that can still scroll up keeps the gesture
 * instead of the panel being dragged.
 */
package com.zenberel.delivery.ui.order_checkin.flow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.databinding.CheckInFlowFragmentBinding
import com.zenberel.delivery.ui.order_checkin.CheckInParameters
import com.zenberel.utils.isEventInsideView
import javax.inject.Inject
import moxy.ktx.moxyPresenter
import resources.Ids
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.viewBinding
import support.chat.ChatApi

class CheckInFlowFragment : BaseMoxyDialogFlowFragment<CheckInFlowPresenter>(),
                            CheckInFlowView {

    /**
     * Parsed once on first access and throws `IllegalStateException` if the arguments lack the
     * parameters.
     */
    private val parametersLazy: CheckInParameters by lazy {
        requireArguments().getParcelable<CheckInParameters>(PARAMETERS)
            ?: throw IllegalStateException("arg '$PARAMETERS' should not be null")
    }
    val parameters: CheckInParameters get() = parametersLazy

    private val binding by viewBinding(CheckInFlowFragmentBinding::inflate)

    /**
     * Moxy calls the provider only when it has no stored presenter for this view.
     */
    override val presenter: CheckInFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    override val containerId: Int get() = Ids.fragmentContainer

    @Inject
    lateinit var chat: ChatApi

    /**
     * Always returns true, so the back press is consumed here and the presenter decides what
     * closing means.
     */
    override fun onBackPressed(): Boolean {
        presenter.onCloseRequested()
        return true
    }

    override fun setTitle(title: String) {
        binding.run {
            subtitleText.text = title
        }
    }

    override fun openChat() {
        chat.openChat(requireContext())
    }

    override fun setStepTitle(title: String?) {
        binding.run {
            // The title may be null and is rendered as HTML.
            stepIndexView.setHtmlText(title)
        }
    }

    override fun showAlert(alert: AlertMessage) {
        showAlertMessage(alert)
    }

    override fun collapse() {
        // Animated, so `onPositionChangeAnimationEndedCallback` fires at the end and leads to
        // `onDismissClicked`.
        binding.bottomPanel.collapse(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The expansion runs 100 ms later; if the view has been destroyed by then, touching
        // `binding` is skipped.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (view == null) return@postDelayed
                binding.bottomPanel.expand(true)
            },
            100
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.secondFrame.setOnClickListener {
            presenter.onCloseClicked()
        }

        // Without animation, so the panel starts hidden and the delayed expand in `onStart`
        // animates it open.
        binding.bottomPanel.collapse(false)
        binding.bottomPanel.middlePositionEnabled = false
        binding.bottomPanel.canChildScrollUpCallback = { _, event -> canScrollUpAtEvent(event) }
        // This is assigned after the initial collapse, and any collapse that ends in COLLAPSED
        // counts as a dismissal.
        binding.bottomPanel.onPositionChangeAnimationEndedCallback = {
            if (it == BottomPanel.Position.COLLAPSED) {
                presenter.onDismissClicked()
            }
        }
    }

    // Tells BottomPanel whether the touched child inside the fragment container can still scroll up,
    // so that such a list keeps the touch events instead of the panel being dragged.
    private fun canScrollUpAtEvent(event: MotionEvent): Boolean {
        val viewToCheck = findTouchedView(binding.fragmentContainer, event) ?: return false
        return canViewScrollUp(viewToCheck, binding.fragmentContainer)
    }

    /**
     * Walks up from the touched view, and the first RecyclerView, ScrollView or NestedScrollView
     * found decides the answer. For example, a TextView in a RecyclerView item climbs to the
     * RecyclerView, which returns true unless the list is already at its top. Reaching
     * `limitView`, or a parent that is not a View, gives false. A scrollable that cannot scroll up
     * stops the search, so outer scrollers are not consulted.
     */
    private tailrec fun canViewScrollUp(view: View, limitView: View): Boolean {
        if (view == limitView) {
            return false
        }

        val parent = if (view.parent is View) {
            view.parent as View
        } else {
            null
        }

        return when (view) {
            is RecyclerView -> view.canScrollVertically(-1)
            is ScrollView -> view.canScrollVertically(-1)
            is NestedScrollView -> view.canScrollVertically(-1)
            else -> parent != null && canViewScrollUp(parent, limitView)
        }
    }

    /**
     * Descends depth-first, taking the first child in index order that contains the event. Among
     * overlapping children, the lowest index is chosen. It returns the deepest view reached, or
     * null only when the event lies outside the starting container.
     */
    private tailrec fun findTouchedView(container: View, event: MotionEvent): View? {
        // If event isn't inside the container, don't dive in
        if (!event.isEventInsideView(container)) {
            return null
        }

        // Reached the bottom of view hierarchy
        if (container !is ViewGroup) {
            return container
        }

        // Look for some child containing the touch event
        var touchedView: View? = null
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (event.isEventInsideView(child)) {
                touchedView = child
                break
            }
        }

        // Nothing found -> return the parent
        if (touchedView == null) {
            return container
        }

        return findTouchedView(touchedView, event)
    }

    companion object {
        private const val PARAMETERS: String = "parameters"

        /**
         * The parameters go into the arguments so `parametersLazy` can read them after the
         * fragment is recreated.
         */
        fun newInstance(parameters: CheckInParameters): CheckInFlowFragment {
            val fragment = CheckInFlowFragment()

            val args = Bundle().apply {
                putParcelable(PARAMETERS, parameters)
            }

            fragment.arguments = args

            return fragment
        }
    }
}
