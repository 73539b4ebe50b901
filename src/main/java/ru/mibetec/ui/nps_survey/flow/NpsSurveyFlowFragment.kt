/*
 * Shows the survey flow as a dialog whose content sits in a bottom panel that opens collapsed and
 * then animates open 100 ms after each onStart. The done button, a back press and a close from a
 * child screen all go through the presenter, which collapses the panel. Only the end of an
 * animation to COLLAPSED asks the presenter to dismiss. During drags the panel asks
 * canChildScrollUpCallback, and the fragment finds the deepest touched view and walks back up, so
 * a list that is not at its top keeps the gesture.
 */
package ru.mibetec.ui.nps_survey.flow

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.utils.isEventInsideView
import resources.R
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.shared.OrderId
import ru.mibetec.ui.nps_survey.databinding.NpsSurveyFlowFragmentBinding

class NpsSurveyFlowFragment :
    BaseMoxyDialogFlowFragment<NpsSurveyFlowPresenter>(),
    NpsSurveyFlowView {

    companion object {

        /**
         * The order id is stored only when non-null, so orderId below reads null for a flow
         * started without one.
         */
        fun newInstance(orderId: String?) = NpsSurveyFlowFragment().apply {
            arguments = Bundle().apply {
                if (orderId != null) {
                    putString("orderId", orderId)
                }
            }
        }
    }

    override val containerId = R.id.fragmentContainer

    /**
     * Lazy, so the arguments are parsed on first access; the presenter provider reads this value
     * when it builds the presenter.
     */
    val orderId by lazy { arguments?.getString("orderId")?.let { OrderId(it) } }

    /**
     * True means a scrollable view under the touch can still scroll up, so the panel should not
     * take the drag; a touch outside the container gives false.
     */
    private fun shouldInterceptTouch(ev: MotionEvent): Boolean {
        val contentView = binding.fragmentContainer
        val touchedView = findTouchedView(contentView, ev) ?: return false
        // If the touched view or one of its scrollable parents can still scroll up,
        // the panel leaves this gesture to that view.
        return canScrollUpWithin(touchedView, contentView)
    }

    // Walks up from the view to the container; the first scrollable view met decides.
    private fun canScrollUpWithin(view: View, container: View): Boolean {
        var v: View? = view
        // The container itself is never checked; if the parent chain ends before reaching it, the
        // loop breaks and the result is false.
        while (v != container) {
            val parent = v?.parent as? View
            // The nearest scrollable ancestor decides alone, even if an outer one could still
            // scroll; canScrollVertically(-1) is false once it is already at its top.
            when (v) {
                is RecyclerView -> {
                    return v.canScrollVertically(-1)
                }
                is ScrollView -> {
                    return v.canScrollVertically(-1)
                }
                is NestedScrollView -> {
                    return v.canScrollVertically(-1)
                }
            }
            v = parent ?: break
        }
        return false
    }

    /**
     * Descends from the container, at each level taking the first child in index order whose
     * bounds hold the event, until it reaches a non-group view or a group with no hit child;
     * returns null if the container itself is not hit.
     */
    private fun findTouchedView(container: View, ev: MotionEvent): View? {
        var currentTouchedView: View? = container
        while (true) {
            if (currentTouchedView == null || !isEventInsideView(ev, currentTouchedView)) {
                return null
            }
            if (currentTouchedView !is ViewGroup) {
                return currentTouchedView
            }
            val group: ViewGroup = currentTouchedView
            val touchedChild = (0 until group.childCount).firstNotNullOfOrNull { i ->
                group.getChildAt(i).takeIf { isEventInsideView(ev, it) }
            }
            if (touchedChild == null) {
                // If the event is in the current ViewGroup's bounding box,
                // but not in any child's bounding box,
                // then the ViewGroup is the top most touched view.
                return currentTouchedView
            }
            currentTouchedView = touchedChild
        }
    }

    private fun expandPanelDelayed() {
        // The call runs from a delayed post, so the view may be gone by then; in that case the
        // expand is skipped.
        if (view == null) return
        binding.bottomPanel.expand(animate = true)
    }

    private fun onDoneClicked(v: View) {
        presenter.onFinishClicked()
    }

    /**
     * Returning true consumes the back press here; the presenter collapses the panel instead.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override val presenter: NpsSurveyFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding: NpsSurveyFlowFragmentBinding by viewBinding(NpsSurveyFlowFragmentBinding::inflate)

    override fun closeKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // requireView throws if the fragment has no view at this point.
        imm.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun collapse() {
        binding.bottomPanel.collapse(animate = true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Delaying the expand lets the panel appear collapsed first and then slide open, rather
        // than show up already open.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                expandPanelDelayed()
            },
            100
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.doneButton.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    onDoneClicked(v)
                }
            }
        )
        // Start state that the delayed expand in onStart animates away from.
        binding.bottomPanel.collapse(animate = false)
        binding.bottomPanel.middlePositionEnabled = false
        // True leaves the current gesture to the inner scrolling view instead of moving the panel.
        binding.bottomPanel.canChildScrollUpCallback = { _, event ->
            shouldInterceptTouch(event)
        }
        // Dismissal waits for the collapse animation to finish, so every path that collapses the
        // panel with animation also closes the dialog.
        binding.bottomPanel.onPositionChangeAnimationEndedCallback = { position ->
            if (position == BottomPanel.Position.COLLAPSED) {
                presenter.dismissView()
            }
        }
    }
}
