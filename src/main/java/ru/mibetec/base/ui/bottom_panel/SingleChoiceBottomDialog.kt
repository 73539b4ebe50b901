/*
 * Shows a list of choices in a bottom panel. The SingleChoiceLayout is wrapped in a
 * NestedScrollView so long lists scroll, and the base class's scroll-up check can find that scroll
 * view. Picking a row passes its index to onItemSelected and then closes the panel with animation.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.widget.NestedScrollView
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setPaddings

class SingleChoiceBottomDialog(
    context: Context,
    private val title: String = "",
    private val items: List<SingleChoiceLayout.ChoiceItem>,
    private val selectedIndex: Int?,
    private val onItemSelected: (index: Int) -> Unit
) : BottomPanelDialog(context) {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        SingleChoiceLayout(context, title, items = items, selectedIndex = selectedIndex).apply {
            // Without clipping, the 40dp bottom padding stays as scrollable space below the last
            // row.
            clipToPadding = false
            setPaddings(bottom = this@SingleChoiceBottomDialog.dpToPxRounded(40))
            setOnItemSelectedListener { index ->
                onItemSelected(index)
                dismissPanel(true)
            }
        }.let { layout ->
            val scrollView = NestedScrollView(context)
            scrollView.addView(layout, MATCH_PARENT, WRAP_CONTENT)

            scrollView
        }
}
