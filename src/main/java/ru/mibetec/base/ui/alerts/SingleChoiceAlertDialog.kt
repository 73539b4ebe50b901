package ru.mibetec.base.ui.alerts

import android.app.AlertDialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.widget.NestedScrollView
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout

/**
 * The popup form of SingleChoiceBottomDialog: picking an item reports its index and then
 * dismisses the dialog. A null selectedIndex marks no item as selected.
 */
class SingleChoiceAlertDialog(
    context: Context,
    title: String = "",
    items: List<SingleChoiceLayout.ChoiceItem>,
    selectedIndex: Int?,
    onItemSelected: (index: Int) -> Unit
) : AlertDialog(context) {

    init {
        val layout = SingleChoiceLayout(context, title, items = items, selectedIndex = selectedIndex)
        layout.setOnItemSelectedListener { index ->
            onItemSelected(index)
            dismiss()
        }
        setView(NestedScrollView(context).apply { addView(layout, MATCH_PARENT, WRAP_CONTENT) })
    }
}
