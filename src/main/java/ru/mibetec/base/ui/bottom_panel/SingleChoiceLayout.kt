/*
 * Lays out a vertical single-choice list with an optional title above rows inflated from
 * single_choice_item. Each row shows the item's text, text colour, icon and a selection marker
 * when its index equals selectedIndex. Rows are kept in itemsContainer, apart from the title. A
 * clicked row's position there is reported to onItemSelected as the item index.
 */
package ru.mibetec.base.ui.bottom_panel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import resources.Colors
import resources.FontProvider
import resources.Ids
import resources.Layouts
import resources.Styles
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.base.utils.setPaddings
import ru.mibetec.base.utils.setTextAppearanceCompat
import ru.mibetec.base.utils.setVisibleOrGone

class SingleChoiceLayout(
    context: Context,
    title: String = "",
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private var items: List<ChoiceItem> = ArrayList(),
    private var selectedIndex: Int? = null,
    private var onItemSelected: ((index: Int) -> Unit) = {}
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    // One params instance is shared by itemsContainer and every row.
    private val itemLayoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    private val itemsContainer = LinearLayout(context).also { it.orientation = VERTICAL }

    init {
        orientation = VERTICAL

        // A blank title adds no view at all, so itemsContainer becomes the first child.
        if (title.isNotBlank()) {
            val titleView = TextView(context).apply {
                setPaddings(
                    this@SingleChoiceLayout.dpToPxRounded(16),
                    this@SingleChoiceLayout.dpToPxRounded(24),
                    this@SingleChoiceLayout.dpToPxRounded(16),
                    this@SingleChoiceLayout.dpToPxRounded(24)
                )
                setTextAppearanceCompat(Styles.textMediumBig)
                typeface = ResourcesCompat.getFont(this@SingleChoiceLayout.context, FontProvider.media)
                gravity = Gravity.START
                text = title
            }

            addView(titleView)
        }

        addView(itemsContainer, itemLayoutParams)
        // Rows are built here, once, from the constructor's items and selectedIndex.
        bindItems()
    }

    private fun bindItems() {
        // Clearing first keeps a repeated bind from duplicating rows.
        itemsContainer.removeAllViews()

        items.forEachIndexed { index, item ->
            val view = View.inflate(
                context,
                Layouts.single_choice_item, null
            ).apply {
                setOnClickListener(this@SingleChoiceLayout)
            }

            view.findViewById<TextView>(Ids.itemText).apply {
                text = item.text.create(this@SingleChoiceLayout.resources)
            }

            view.findViewById<TextView>(Ids.itemText).apply {
                setTextColor(
                    this@SingleChoiceLayout.context.getColorCompat(item.textColor)
                )
            }

            view.findViewById<View>(Ids.selection).apply {
                // A null or out-of-range selectedIndex leaves every row unmarked.
                setVisibleOrGone(selectedIndex == index)
            }

            view.findViewById<ImageView>(Ids.itemIcon).apply {
                setImageResource(item.imageRes)
                // An imageRes of 0 hides the icon, but backgroundRes is still applied.
                setVisibleOrGone(item.imageRes != 0)
                setBackgroundResource(item.backgroundRes)
            }

            itemsContainer.addView(view, itemLayoutParams)
        }
    }

    override fun onClick(v: View) {
        // Rows are added in items order and the title lives outside itemsContainer, so this
        // position equals the item's index.
        val index = itemsContainer.indexOfChild(v)
        onItemSelected(index)
    }

    // Replaces the listener passed to the constructor, which defaults to doing nothing.
    fun setOnItemSelectedListener(onItemSelected: (position: Int) -> Unit) {
        this.onItemSelected = onItemSelected
    }

    // The 0 defaults for imageRes and backgroundRes mean the row has no icon and no icon
    // background.
    class ChoiceItem(
        @DrawableRes val imageRes: Int = 0,
        @DrawableRes val backgroundRes: Int = 0,
        val text: StringValue,
        @ColorRes val textColor: Int = Colors.selectionControlText
    )
}
