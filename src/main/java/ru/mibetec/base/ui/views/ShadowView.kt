/*
 * View drawn as a grey-to-transparent gradient whose alpha follows the scroll state of one
 * attached RecyclerView or SupportWebView. The attach methods store the view and register scroll,
 * adapter, size or render callbacks, and all of them call updateAlpha. updateAlpha reads the
 * attached view's geometry and sets alpha between 0 and 1, using 0 when that edge of the content
 * is fully shown. position picks the edge and, through its setter, the gradient direction.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.Styleable
import ru.mibetec.base.utils.dpToPxRounded
import kotlin.math.abs
import kotlin.math.min

/**
 * Вьюха с градиентными тенями от края этой же вьюхи. Вьюха определяет значение своей прозрачности
 * в зависимости от прокрутки содержимого присоединённой [View] (RecyclerView или SupportWebView).
 * При полностью свёрнутом/прокрученном контенте прозрачность вьюхи равна 0, в противном случае
 * прозрачность подбирается в зависимости от значения прокрутки присоединённой вьюхи.
 */
class ShadowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    enum class ShadowPosition {
        TOP, BOTTOM
    }

    /**
     * Only the latest attached view is read. Listeners from earlier attach calls stay registered
     * and keep calling updateAlpha.
     */
    private var attachedView: View? = null

    var position = ShadowPosition.TOP
        set(value) {
            field = value
            // The background is built only when position is assigned, so an instance whose
            // position is never set has no gradient.
            updateBackground()
        }

    private val shadowHeight: Int

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, Styleable.ShadowView, 0, 0)

            // The attribute is read as an ordinal of ShadowPosition: 0 is TOP, 1 is BOTTOM, and
            // the default is TOP.
            val positionIndex = typedArray.getInt(Styleable.ShadowView_position, 0)
            this.position = ShadowPosition.values()[positionIndex]

            typedArray.recycle()
        }

        // 16 goes through dpToPxRounded. In the web view case it is the scroll distance over which
        // alpha ramps from 0 to 1.
        val height = context.dpToPxRounded(16)
        shadowHeight = height
    }

    fun attachRecyclerView(recyclerView: RecyclerView) {
        attachedView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateAlpha()
            }
        })

        // Адаптер может быть установлен уже после присоединения
        post {
            // If the adapter is still null when this posted block runs, no observer is registered,
            // and later adapter data changes will not update alpha.
            val adapter = recyclerView.adapter
            adapter?.registerAdapterDataObserver(ShadowViewAdapterObserver(this))
        }
    }

    private class ShadowViewAdapterObserver(
        private val shadowView: ShadowView
    ) : RecyclerView.AdapterDataObserver() {

        /**
         * Only the general change notification is overridden to refresh alpha.
         */
        override fun onChanged() {
            shadowView.updateAlpha()
        }
    }

    fun attachWebView(webView: SupportWebView) {
        attachedView = webView
        webView.addScrollListener(object : SupportWebView.ScrollListener {
            override fun onScroll(
                v: SupportWebView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                updateAlpha()
            }
        })
        webView.addSizeChangeListener(object : SupportWebView.SizeChangeListener {
            override fun onSizeChange(v: SupportWebView, w: Int, h: Int, oldW: Int, oldH: Int) {
                updateAlpha()
            }
        })
        webView.addRenderedListener(object : SupportWebView.RenderedListener {
            override fun onRendered() {
                updateAlpha()
            }
        })
    }

    /**
     * Returns early while nothing is attached, so size changes before attachment do nothing.
     */
    private fun updateAlpha() {
        val localAttachedView = attachedView ?: return

        var newAlpha = 1f

        if (localAttachedView is RecyclerView) {
            val adapter = localAttachedView.adapter
            val itemCount = adapter?.itemCount ?: 0
            // A null adapter counts as zero items and hides the shadow.
            if (itemCount == 0) {
                alpha = 0f
                return
            }

            val layoutManager = localAttachedView.layoutManager as LinearLayoutManager

            val isFirstItemCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            val firstItemView = layoutManager.getChildAt(0)

            val isLastItemCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition() == (itemCount - 1)
            val lastItemView = layoutManager.getChildAt(layoutManager.childCount - 1)

            // With reverseLayout the first and last items swap screen edges, so the four branches
            // pair each edge with the item that ends up there. In every other case alpha stays 1.
            val isLast = layoutManager.reverseLayout

            // Верхняя тень, виден первый элемент
            if (position == ShadowPosition.TOP && !isLast && isFirstItemCompletelyVisible) {
                // Example: a fully visible first item with top 10 px and height 100 px gives 0.1,
                // and at top 0 it gives 0.
                newAlpha = abs(firstItemView!!.top) / (firstItemView.height).toFloat()
            }

            // Нижняя тень, виден последний элемент
            else if (position == ShadowPosition.BOTTOM && !isLast && isLastItemCompletelyVisible) {
                // Example: list height 1000, last item top 900 and height 100 gives 1 - min(1,
                // 1.0) = 0. A gap below the item also gives 0, because min caps the ratio at 1.
                newAlpha = 1f - min(
                    1f,
                    (localAttachedView.height - lastItemView!!.top) / (lastItemView.height).toFloat()
                )
            }

            // Верхняя тень, виден последний элемент
            else if (position == ShadowPosition.TOP && isLast && isLastItemCompletelyVisible) {
                newAlpha = abs(lastItemView!!.top) / (lastItemView.height).toFloat()
            }

            // Нижняя тень, виден первый элемент
            else if (position == ShadowPosition.BOTTOM && isLast && isFirstItemCompletelyVisible) {
                newAlpha = 1f - min(
                    1f,
                    (localAttachedView.height - firstItemView!!.top) / (firstItemView.height).toFloat()
                )
            }

            alpha = newAlpha
        } else if (localAttachedView is SupportWebView) {
            val maxScrollY = localAttachedView.maxScrollY

            // When the view has no height yet or maxScrollY is below its height, the shadow is
            // hidden.
            newAlpha = if (localAttachedView.height == 0 || maxScrollY < localAttachedView.height)
                0f
            else {
                // Example with shadowHeight 40 px: scrollY 20 gives a top alpha of 0.5, and
                // scrollY 80 is clamped to 1. The bottom shadow treats the distance left to
                // maxScrollY the same way.
                if (position == ShadowPosition.TOP) {
                    (localAttachedView.scrollY / shadowHeight.toFloat()).coerceIn(0f, 1f)
                } else {
                    ((maxScrollY - localAttachedView.scrollY) / shadowHeight.toFloat()).coerceIn(0f, 1f)
                }
            }

            alpha = newAlpha
        } else {
            throw IllegalStateException("Unknown attached view class: ${localAttachedView.javaClass.simpleName}")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateAlpha()
    }

    private fun updateBackground() {
        val orientation = when (position) {
            ShadowPosition.TOP -> GradientDrawable.Orientation.TOP_BOTTOM
            ShadowPosition.BOTTOM -> GradientDrawable.Orientation.BOTTOM_TOP
        }
        // The gradient runs from a grey at alpha 25 of 255 at the chosen edge to fully
        // transparent.
        val background =
            GradientDrawable(
                orientation,
                intArrayOf(Color.argb(25, 125, 125, 125), Color.argb(0, 125, 125, 125))
            )
        setBackground(background)
    }
}
