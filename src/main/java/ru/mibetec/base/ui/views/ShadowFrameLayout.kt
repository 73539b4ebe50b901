/*
 * FrameLayout that creates up to two ShadowView children, top and bottom, in its constructor.
 * Whenever a RecyclerView or SupportWebView child is added later, each existing shadow is attached
 * to it. After every added child the shadows are brought to the front so they draw above the
 * content.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import resources.Styleable
import ru.mibetec.base.utils.dpToPxRounded

/**
 * Вьюха для дополнения эффектом тени и её скрыванием в зависимости о скролла контента.
 *
 * Принцип действия:
 * 1. К [ShadowFrameLayout] добавляется вьюха с контентом.
 * 2. [ShadowFrameLayout] присоединяет [ShadowView] к добавленной вьюхе.
 * 3. [ShadowView] подписывается на события скролла и в зависимости от того, насколько показан
 * контент внутри присоединённой вьюхи выставляет соответствующую прозрачность.
 */
class ShadowFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Both shadows stay on unless the XML attributes turn them off.
     */
    private var showTop = true
    private var showBottom = true

    private val topShadow: ShadowView?
    private val bottomShadow: ShadowView?

    init {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, Styleable.ShadowFrameLayout, 0, 0)

            showTop = typedArray.getBoolean(Styleable.ShadowFrameLayout_showTopShadow, true)
            showBottom = typedArray.getBoolean(Styleable.ShadowFrameLayout_showBottomShadow, true)

            typedArray.recycle()
        }

        topShadow = if (showTop) createShadow(ShadowView.ShadowPosition.TOP) else null
        bottomShadow = if (showBottom) createShadow(ShadowView.ShadowPosition.BOTTOM) else null
    }

    private fun createShadow(position: ShadowView.ShadowPosition): ShadowView {
        val shadow = ShadowView(context)
        shadow.position = position
        // Starts fully transparent until the shadow's own updateAlpha sets a real value after
        // attachment.
        shadow.alpha = 0f

        // 28 goes through dpToPxRounded as the strip height. The strip spans the full width, and
        // gravity pins it to the top or bottom edge.
        val shadowHeight = context.dpToPxRounded(28)
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, shadowHeight)

        if (position == ShadowView.ShadowPosition.TOP) {
            layoutParams.gravity = Gravity.TOP
        } else {
            layoutParams.gravity = Gravity.BOTTOM
        }

        // This addView also triggers onViewAdded. A ShadowView matches neither attach branch
        // there, so it is only brought to the front.
        addView(shadow, layoutParams)

        return shadow
    }

    /**
     * Also runs for children inflated from XML, which is how content declared inside this layout
     * gets attached. Children of other types are covered by the shadows but not tracked.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is RecyclerView) {
            topShadow?.attachRecyclerView(child)
            bottomShadow?.attachRecyclerView(child)
        } else if (child is SupportWebView) {
            topShadow?.attachWebView(child)
            bottomShadow?.attachWebView(child)
        }
        topShadow?.bringToFront()
        bottomShadow?.bringToFront()
    }
}
