/*
 * A FrameLayout that moves itself vertically through translationY between three resting offsets,
 * where offset 0 is fully shown and maxHeight minus a target height leaves that much of the panel
 * visible. Touch input flows from onInterceptTouchEvent, which decides when to take a gesture and
 * calls startDrag, into onTouchEvent, which follows the finger and on release picks a new
 * position. updatePosition then animates or jumps to that position's offset. The State field is
 * shared by all of these paths and keeps height changes and finished animations from moving the
 * panel while a finger holds it. The callbacks report position changes, animation ends and the
 * visible fraction, and they are cleared on detach.
 */
package ru.mibetec.base.ui.bottom_panel

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.abs
import kotlin.math.roundToInt
import resources.Drawables
import resources.Styleables
import ru.mibetec.base.ui.base.BaseFrameLayout
import ru.mibetec.base.utils.dpToPxRounded
import androidx.core.content.ContextCompat.getDrawable

/**
 * A draggable bottom panel that can snap to following positions: [Position.COLLAPSED], [Position.MIDDLE] or
 * [Position.EXPANDED].
 *
 * You can drag it up/down to change state manually (a drag started at the top of the panel, where the handle
 * is drawn, is always taken by the panel; use the [Styleables.BottomPanel_handle] attribute to specify the handle
 * [android.graphics.drawable.Drawable]), or call [collapse] and [expand] for programmatically change panel state.
 *
 * Panel size is specified by two parameters: [minHeight] and [maxHeight], where first
 * one is the height of the panel in [Position.COLLAPSED], and second one is for the height in
 * [Position.EXPANDED].
 */
@Suppress("TooManyFunctions")
open class BottomPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Current phase of the state machine.
     */
    private enum class State {
        /**
         * Resting at the offset of position; the height setters reposition the panel only in this
         * phase.
         */
        FIXED,
        ANIMATING,
        DRAGGING
    }

    /**
     * Possible positions of the panel.
     */
    enum class Position {
        EXPANDED,
        MIDDLE,
        COLLAPSED
    }

    private var state = State.FIXED

    /**
     * Current position of the panel.
     */
    var position: Position = Position.EXPANDED
        /**
         * The callback fires only on a real change, and it fires before updatePosition runs, so
         * listeners see the new position before the panel has moved.
         */
        protected set(new) {
            if (field == new) return
            field = new

            onPositionChangedCallback?.invoke(new)
        }

    /**
     * An animation to [position]. Updated at [updatePosition].
     */
    private var animator: Animator? = null

    /**
     * Uses rawY, a screen coordinate, so the panel's own translationY changing during the drag
     * does not shift the reference point.
     */
    private var dragStartTranslationY = 0f

    /**
     * Non-null only during a drag; onTouchEvent dereferences it with !! while state is DRAGGING.
     */
    private var dragStartRawY: Float? = null

    /**
     * The distance of dragging depending on panel min and max height
     */
    private var dragDistance: Float? = null

    /**
     * The time when dragging was started.
     */
    private var dragStartTime = 0L

    /**
     * View-relative Y of the last ACTION_DOWN, compared with later ACTION_MOVE events against
     * touchSlop.
     */
    private var touchDownY = 0

    /**
     * An ACTION_DOWN within this many pixels of the panel top starts a drag at once, with no slop
     * check.
     */
    private var touchZoneHeight = dpToPxRounded(32)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** Min panel height */
    var minHeight: Int = 0
        set(value) {
            // Re-applies the offset without animation, and only when resting collapsed, because
            // only the collapsed offset depends on minHeight.
            field = value
            if (state == State.FIXED && position == Position.COLLAPSED) {
                updatePosition(false)
            }
        }

    /** Backing value of [maxHeight], set directly when the size changes */
    private var maxHeightValue = 0

    /** Max panel height */
    var maxHeight: Int
        get() = maxHeightValue
        set(value) {
            // onSizeChanged overwrites this backing value with the measured height on the next
            // size change.
            maxHeightValue = value
            if (state == State.FIXED && position == Position.EXPANDED) {
                updatePosition(false)
            }
        }

    /** Panel height in middle position */
    var middleHeight: Int = 0
        set(value) {
            field = value
            if (state == State.FIXED && position == Position.MIDDLE) {
                updatePosition(false)
            }
        }

    /**
     * Set this to true to enable additional middle position of the panel.
     * If false, panel will have two states: expanded and collapsed.
     */
    var middlePositionEnabled: Boolean = true

    /**
     * Consulted only when expanded and moving down; the panel intercepts only on an explicit
     * false, so a null callback never lets an expanded panel be dragged from its content.
     */
    var canChildScrollUpCallback: ((BottomPanel, MotionEvent) -> Boolean)? = null

    var onPositionChangedCallback: ((Position) -> Unit)? = null

    var onPositionChangeAnimationEndedCallback: ((Position) -> Unit)? = null

    /**
     * Receives 1 when expanded and 0 when collapsed; see updateScrollPercentage.
     */
    var onScrollPercentageChange: ((Float) -> Unit)? = null

    /**
     * A handle view drawn at the top of the panel.
     */
    private val handleView: View

    /**
     * True once construction has finished,
     * hence all properties are initialized with actual values.
     */
    private var initialized = false

    /**
     * Reads an optional handle drawable from XML attributes and falls back to the default
     * drawable. It then adds a 32x4 dp handle centered horizontally, 8 dp below the top.
     */
    init {
        val handle: Drawable? = if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, Styleables.BottomPanel, 0, 0)
            val handle = typedArray.getDrawable(Styleables.BottomPanel_handle)
            typedArray.recycle()

            handle
        } else {
            null
        }

        val handleImage = handle ?: getDrawable(context, Drawables.bottom_panel_handle)
        handleView = ImageView(context).apply {
            background = handleImage
        }

        val handleLayout = FrameLayout.LayoutParams(
            dpToPxRounded(32),
            dpToPxRounded(4)
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            topMargin = dpToPxRounded(8)
        }
        addView(handleView, handleLayout)

        initialized = true
    }

    /**
     * Removes all callbacks set on this panel.
     */
    private fun clearCallbacks() {
        canChildScrollUpCallback = null
        onPositionChangedCallback = null
        onPositionChangeAnimationEndedCallback = null
        onScrollPercentageChange = null
    }

    /**
     * Example: maxHeight 800 and minHeight 200 give a range of 600, so translationY 300 reports 1
     * - 300/600 = 0.5. A zero range returns early to avoid dividing by zero.
     */
    private fun updateScrollPercentage() {
        val onScrollPercentageChange = onScrollPercentageChange
            ?: return

        val range = maxHeight - minHeight
        if (range == 0) return
        val value = 1f - translationY / range
        onScrollPercentageChange.invoke(value)
    }

    private fun startDrag(event: MotionEvent) {
        // Cancelling runs the old animator's onAnimationEnd while state is still ANIMATING, so it
        // briefly becomes FIXED and the ended callback fires before state is set to DRAGGING
        // below.
        animator?.cancel()
        dragStartTranslationY = translationY
        dragStartRawY = event.rawY

        // The collapsed offset, which is the lower clamp bound for translationY while dragging.
        dragDistance = (maxHeight - minHeight).toFloat()
        dragStartTime = System.currentTimeMillis()

        state = State.DRAGGING
    }

    private fun updatePosition(animate: Boolean) {
        // A drag owns translationY, so size and height changes are ignored until the finger is
        // released.
        if (state == State.DRAGGING) return

        state = State.ANIMATING

        val targetPos = when (position) {
            Position.EXPANDED -> 0f
            // Example: maxHeight 800 and middleHeight 400 give offset 400; with minHeight 200 the
            // collapsed offset is 600.
            Position.MIDDLE -> (maxHeight - middleHeight).toFloat()
            Position.COLLAPSED -> (maxHeight - minHeight).toFloat()
        }

        // Changes only ANIMATING to FIXED, so an animation that ends after a new drag began leaves
        // DRAGGING intact.
        val updateState: () -> Unit = {
            if (state == State.ANIMATING) {
                state = State.FIXED
            }
        }

        animator?.let {
            if (it.isRunning) it.cancel()
        }
        // Set again because cancelling the previous animator runs its onAnimationEnd, which would
        // have switched state to FIXED.
        state = State.ANIMATING

        if (animate) {
            // Animates the translationY property from its current value to targetPos.
            val newAnimator = ObjectAnimator.ofFloat(this, "translationY", targetPos).apply {
                duration = 300L

                addUpdateListener {
                    updateScrollPercentage()
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        updateState()

                        updateScrollPercentage()

                        onPositionChangeAnimationEndedCallback?.invoke(position)
                    }
                })
            }

            newAnimator.start()
            animator = newAnimator
        } else {
            // Without animation the panel jumps immediately and never calls the animation-ended
            // callback.
            translationY = targetPos

            updateScrollPercentage()

            updateState()
        }
    }

    /**
     * Collapses panel.
     *
     * @param animate If true, panel will collapse with animation.
     */
    fun collapse(animate: Boolean) {
        // Returning early here also skips any reposition that updatePosition would have made.
        if (position == Position.COLLAPSED) return

        position = Position.COLLAPSED

        updatePosition(animate)
    }

    /**
     * Expands panel.
     *
     * @param animate If true, panel will expand with animation.
     */
    fun expand(animate: Boolean) {
        if (position == Position.EXPANDED) return

        position = Position.EXPANDED

        updatePosition(animate)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearCallbacks()

        // Callbacks are already null, so ending the animation jumps to the target without
        // notifying anyone.
        animator?.end()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Once dragging, every later event of the gesture is routed to onTouchEvent.
        if (state == State.DRAGGING) {
            return true
        }

        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (ev.y < touchZoneHeight) {
                if (isEnabled) {
                    startDrag(ev)
                    return true
                }
            }

            touchDownY = ev.y.roundToInt()
        }

        if (ev.action == MotionEvent.ACTION_MOVE) {
            // A positive dy means the finger moved down. Expanded panels can only be dragged down,
            // collapsed ones only up, and middle ones either way, each only once past touchSlop.
            val dy = ev.y.roundToInt() - touchDownY

            val interceptsEvent = when (position) {
                Position.EXPANDED -> {
                    dy > touchSlop && canChildScrollUpCallback?.invoke(this, ev) == false
                }

                Position.MIDDLE -> {
                    dy < -touchSlop || dy > touchSlop
                }

                Position.COLLAPSED -> {
                    dy < -touchSlop
                }
            }

            if (interceptsEvent) {
                if (isEnabled) {
                    // The drag starts from this event's rawY, so the slop distance already
                    // travelled does not move the panel.
                    startDrag(ev)

                    return true
                }
            }
        }

        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The panel's own height is the expanded size, floored at minHeight.
        maxHeightValue = h

        if (h < minHeight) {
            maxHeightValue = minHeight
        }

        if (initialized) {
            // Animates only if an animation was already running; during a drag updatePosition does
            // nothing.
            updatePosition(state == State.ANIMATING)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Claims the gesture so later move and up events reach this view even when no
                // child consumed the down.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (state == State.DRAGGING) {
                    // Track translation during drag
                    val difference = event.rawY - dragStartRawY!!
                    val translation = dragStartTranslationY + difference
                    // Clamped between the expanded offset 0 and the collapsed offset. Example: a
                    // start of 600 and a finger 700 px up gives -100, clamped to 0.
                    translationY = translation.coerceIn(0f, dragDistance!!)

                    updateScrollPercentage()

                    return true
                } else {
                    return super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state == State.DRAGGING) {
                    // Animate to the closest position if drag was performed
                    val difference = event.rawY - dragStartRawY!!
                    val dragDistance = dragDistance!!

                    var collapseThreshold: Float
                    var horizontalCenterThreshold: Float

                    // Example with dragDistance 600: from EXPANDED a downward move under 120 stays
                    // put, under 300 goes to MIDDLE, and anything further goes to COLLAPSED. From
                    // MIDDLE, moves under 60 in either direction stay put. COLLAPSED mirrors
                    // EXPANDED for upward moves.
                    position = when (position) {
                        Position.EXPANDED -> {
                            collapseThreshold = dragDistance / 5
                            horizontalCenterThreshold = dragDistance / 2

                            if (difference < collapseThreshold) {
                                Position.EXPANDED
                            } else if (!middlePositionEnabled) {
                                Position.COLLAPSED
                            } else if (difference < horizontalCenterThreshold) {
                                Position.MIDDLE
                            } else {
                                Position.COLLAPSED
                            }
                        }
                        Position.MIDDLE -> {
                            collapseThreshold = dragDistance / 10

                            if (abs(difference) < collapseThreshold) {
                                Position.MIDDLE
                            } else if (difference < 0) {
                                Position.EXPANDED
                            } else {
                                Position.COLLAPSED
                            }
                        }
                        Position.COLLAPSED -> {
                            collapseThreshold = dragDistance / 5
                            horizontalCenterThreshold = dragDistance / 2

                            if (-difference < collapseThreshold) {
                                Position.COLLAPSED
                            } else if (!middlePositionEnabled) {
                                Position.EXPANDED
                            } else if (-difference < horizontalCenterThreshold) {
                                Position.MIDDLE
                            } else {
                                Position.EXPANDED
                            }
                        }
                    }

                    // updatePosition returns immediately while DRAGGING, so the state must leave
                    // DRAGGING first.
                    state = State.ANIMATING
                    updatePosition(true)

                    // Cleared so the !! dereferences fail loudly if a move arrives outside a drag.
                    dragStartRawY = null
                    this.dragDistance = null
                }

                return super.onTouchEvent(event)
            }
            else -> return super.onTouchEvent(event)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Keeps the handle drawn above any content child added after it.
        if (child != handleView) {
            handleView.bringToFront()
        }
    }
}
