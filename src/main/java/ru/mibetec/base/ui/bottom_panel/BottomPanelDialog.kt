/*
 * Shows subclass content in a BottomPanel inside a full-screen transparent AlertDialog. The panel
 * slides up after start and slides down before the dialog closes. onCreate inflates the frame,
 * inserts the view from createContentView and wires the panel callbacks, and onStart schedules the
 * expand. cancelPanel and dismissPanel store the pending outcome in collapseState. When the
 * collapse animation ends at COLLAPSED, the callback turns that outcome into cancel() or
 * dismiss(). For touches, the panel's canChildScrollUpCallback asks whether the view under the
 * finger can still scroll up.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.utils.isEventInsideView
import resources.Styles
import ui.binding.BottomPanelBinding

abstract class BottomPanelDialog(context: Context) : AlertDialog(context, Styles.Theme_Transparent) {

    /**
     * Inflated on first use, which may be an early setCancelable call rather than onCreate.
     */
    private val binding by lazy { BottomPanelBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Copy of the cancelable flag, read by the back-key handler.
     */
    private var cancelable = true

    private enum class OnCollapseState {
        CANCELLED, DISMISSED
    }

    /**
     * Starts as CANCELLED, so any collapse that does not come through dismissPanel ends in
     * cancel().
     */
    private var collapseState = OnCollapseState.CANCELLED

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Stretches the window over the screen so the root view, whose click cancels the panel,
        // covers the area around the panel.
        window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Starts collapsed without animation so the expand posted from onStart animates the panel
        // in.
        binding.bottomPanel.collapse(false)
        binding.contentContainer.addView(
            createContentView(LayoutInflater.from(context), binding.contentContainer),
            MATCH_PARENT,
            WRAP_CONTENT
        )
        binding.bottomPanel.middlePositionEnabled = false
        binding.bottomPanel.canChildScrollUpCallback = { _, ev -> shouldHandleTouch(ev) }
        binding.bottomPanel.onPositionChangeAnimationEndedCallback = { position ->
            if (position == BottomPanel.Position.COLLAPSED) {
                // Animation ended
                when (collapseState) {
                    OnCollapseState.CANCELLED -> cancel()
                    OnCollapseState.DISMISSED -> dismiss()
                }
            }
        }

        // Back is consumed and turned into an animated cancel only while cancelable; otherwise the
        // key is left unconsumed.
        setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
                cancelPanel(true)
                true
            } else {
                false
            }
        }
        binding.root.setOnClickListener { cancelPanel(true) }
    }

    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onStart() {
        super.onStart()

        // Runs expand(true) 10 ms later on the main thread instead of inside onStart.
        Handler(Looper.getMainLooper()).postDelayed(
            { binding.bottomPanel.expand(true) }, 10L
        )
    }

    /**
     * Disables panel dragging and records the flag for the back key together with the dialog
     * setting.
     */
    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        binding.bottomPanel.isEnabled = cancelable
        this.cancelable = cancelable
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
        // A disabled root ignores clicks, so outside clicks no longer cancel.
        binding.root.isEnabled = cancel
    }

    /**
     * The non-animated path calls the dialog's cancel directly and leaves collapseState unchanged.
     */
    fun cancelPanel(animated: Boolean) {
        if (animated) {
            collapseState = OnCollapseState.CANCELLED
            binding.bottomPanel.collapse(true)
        } else {
            super.cancel()
        }
    }

    fun dismissPanel(animated: Boolean) {
        if (animated) {
            collapseState = OnCollapseState.DISMISSED
            binding.bottomPanel.collapse(true)
        } else {
            super.dismiss()
        }
    }

    /**
     * Returns false when the event falls outside the root.
     */
    private fun shouldHandleTouch(ev: MotionEvent): Boolean {
        val touchedView = findTouchedView(binding.root, ev) ?: return false

        return touchedView.canScrollUpFrom(binding.root)
    }

    /**
     * Walks up from the touched view toward rootView; the first RecyclerView, ScrollView or
     * NestedScrollView found decides, and -1 asks about scrolling toward the top. For example, a
     * text row inside a NestedScrollView that is scrolled down gives true. The loop stops with
     * false at rootView or at a parent that is not a View.
     */
    private fun View.canScrollUpFrom(rootView: View): Boolean {
        var view = this

        while (view != rootView) {
            val parent = view.parent

            if (view is RecyclerView) return view.canScrollVertically(-1)
            if (view is ScrollView) return view.canScrollVertically(-1)
            if (view is NestedScrollView) return view.canScrollVertically(-1)
            view = parent as? View ?: break
        }

        return false
    }

    /**
     * Descends from view, picking at each level the first child in index order that contains the
     * event, and returns the deepest such view. Returns null if the event is outside the starting
     * view.
     */
    private fun findTouchedView(view: View, ev: MotionEvent): View? {
        var currentView: View = view

        while (true) {
            if (!ev.isEventInsideView(currentView)) return null
            if (currentView !is ViewGroup) return currentView

            var foundChild: View? = null

            for (i in 0 until currentView.childCount) {
                val child = currentView.getChildAt(i)

                if (ev.isEventInsideView(child)) {
                    foundChild = child
                    break
                }
            }

            if (foundChild == null) return currentView

            currentView = foundChild
        }
    }
}
