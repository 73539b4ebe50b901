/*
 * Shows a navigation flow inside a bottom panel dialog. newInstance puts the background and top
 * margin into the arguments Bundle and keeps the root screen factory in a companion map keyed by
 * the fragment's uniqueId; destroyFragment removes that entry. onViewCreated starts the panel
 * collapsed, and onStart expands it with animation after 100 ms. Back and close both go to the
 * presenter, which collapses the panel; when a collapse animation ends, the presenter is told and
 * dismisses the dialog. The panel's scroll callback is answered by hit-testing the touch and
 * checking the nearest scrollable ancestor.
 */
package ru.mibetec.base.ui.trivial

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.github.terrakok.cicerone.Screen
import com.zenberel.utils.isEventInsideView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.R
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ui.binding.TrivialBottomPanelFlowFragmentBinding
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

/**
 * Dialog fragment that hosts a navigation flow inside a [BottomPanel].
 * The root screen of the flow is created by the factory passed to [newInstance].
 */
class TrivialBottomPanelFlowFragment : BaseMoxyDialogFlowFragment<TrivialBottomPanelFlowPresenter>(),
    InstanceCacheOwner,
    TrivialBottomPanelFlowView {

    private val binding: TrivialBottomPanelFlowFragmentBinding
        by viewBinding(TrivialBottomPanelFlowFragmentBinding::inflate)

    override val presenter: TrivialBottomPanelFlowPresenter by moxyPresenter { presenterProvider.get() }

    override val containerId: Int = R.id.fragment_container

    /**
     * Resolved on first access from the entry that newInstance stored, cast back from Any to a
     * function type.
     */
    val initialScreenFactory by lazy { rootScreenFactories[uniqueId] as () -> Screen }

    /**
     * The map is shared by every instance, so function values live here instead of in the
     * arguments Bundle.
     */
    companion object {
        // Root screen factories keyed by the fragment's unique id.
        private val rootScreenFactories = HashMap<String, Any>()

        fun newInstance(
            createRootScreen: () -> Screen,
            onDismissed: () -> Unit = {},
            background: Int = R.drawable.bottom_panel_background,
            topMarginDp: Int = 72
        ): TrivialBottomPanelFlowFragment {
            val fragment = TrivialBottomPanelFlowFragment()
            val args = Bundle().apply {
                putInt("background", background)
                putInt("topMarginDp", topMarginDp)
            }
            fragment.arguments = args
            // Keyed by uniqueId so that this instance can find its own factory later; the entry
            // stays until destroyFragment.
            rootScreenFactories[fragment.uniqueId] = createRootScreen
            fragment.put(onDismissed)
            return fragment
        }
    }

    /**
     * Back button handler.
     */
    override fun onBackPressed(): Boolean {
        // Returns true so the back press is always consumed; the dialog closes only after the
        // collapse animation ends.
        presenter.onBackPressed()
        return true
    }

    /**
     * Returns false when the touch falls outside the fragment container.
     */
    private fun canChildScrollUpAt(event: MotionEvent): Boolean {
        val touchedView = findTouchedView(binding.fragmentContainer, event)

        return if (touchedView != null) {
            canScrollUpWithin(touchedView, binding.fragmentContainer)
        } else {
            false
        }
    }

    /**
     * Walks upward from view, stopping before limitView; the first RecyclerView, ScrollView or
     * NestedScrollView met decides the answer. For example, a touch on a text inside a
     * RecyclerView item goes text, item layout, RecyclerView, and the result is true unless the
     * list is already at its top.
     */
    private fun canScrollUpWithin(view: View, limitView: View): Boolean {
        var current: View? = view
        while (current != null && current != limitView) {
            val parent = current.parent as? View // Получаем родителя перед проверками

            when (current) {
                is RecyclerView -> return current.canScrollVertically(-1)
                is ScrollView -> return current.canScrollVertically(-1)
                is NestedScrollView -> return current.canScrollVertically(-1)
            }

            current = parent // Переходим вверх по иерархии
        }

        return false
    }

    /**
     * Descends from rootView, each time taking the first child, in child order, for which
     * isEventInsideView holds. It returns the last ViewGroup when none of its children match, and
     * null when the event misses rootView.
     */
    private fun findTouchedView(rootView: View, event: MotionEvent): View? {
        var currentView: View = rootView
        if (!isEventInsideView(event, currentView)) return null

        while (currentView is ViewGroup) {
            val child = currentView.children.firstOrNull { isEventInsideView(event, it) }
            currentView = child ?: return currentView
        }

        return currentView
    }

    override fun collapsePanel() {
        binding.bottomPanel.collapse(animate = true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The posted action holds this fragment; if the view is gone by then, expandPanelDelayed
        // does nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            expandPanelDelayed(this)
        }, 100L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.closeButton.setOnClickListener { onCloseClick(this, it) }

        // Starts collapsed without animation so that the delayed expand in onStart animates up
        // from the collapsed position.
        binding.bottomPanel.collapse(false)
        binding.bottomPanel.middlePositionEnabled = false
        binding.bottomPanel.canChildScrollUpCallback = { _, event ->
            canChildScrollUpAt(event)
        }
        // Any collapse animation, whether from back, close or a drag, ends in the presenter
        // dismissing the dialog.
        binding.bottomPanel.onPositionChangeAnimationEndedCallback = { position ->
            if (position == BottomPanel.Position.COLLAPSED)
                presenter.onPanelDismissed()
        }

        // getInt gives 0 for a missing key, so 0 keeps the layout's own background.
        val bgResId = arguments?.getInt("background")
        if (bgResId != null && bgResId != 0) {
            binding.bottomPanel.setBackgroundResource(bgResId)
        }

        // Non-null whenever arguments exist; newInstance defaults to 72 dp, converted with
        // dpToPxRounded. The cast needs the panel's parent to use margin layout params.
        val topMarginDp = arguments?.getInt("topMarginDp")
        if (topMarginDp != null) {
            val marginLayoutParams = binding.bottomPanel.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.topMargin = dpToPxRounded(topMarginDp)
        }
    }

    private fun expandPanelDelayed(fragment: TrivialBottomPanelFlowFragment) {
        if (fragment.view == null) {
            return
        }
        fragment.binding.bottomPanel.expand(animate = true)
    }

    /**
     * Removes the factory so that the shared map does not keep it after the flow is gone.
     */
    override fun destroyFragment() {
        super.destroyFragment()

        rootScreenFactories.remove(uniqueId)
    }

    private fun onCloseClick(fragment: TrivialBottomPanelFlowFragment, view: View) {
        fragment.presenter.onCloseClicked()
    }
}
