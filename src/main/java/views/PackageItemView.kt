/*
 * Builds a vertical row of three TextViews in code, with no layout file, and fills them through
 * bind.
 */
package views

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import ru.mibetec.base.utils.setTextOrHide

/**
 * One package row: ware code, description and the price line under them.
 */
class PackageItemView(context: Context) : LinearLayout(context) {

    private val wareCodeView = TextView(context)
    private val descriptionView = TextView(context)
    private val priceView = TextView(context)

    /**
     * Children stack top to bottom in the order added: ware code, description, price.
     */
    init {
        orientation = VERTICAL
        addView(wareCodeView)
        addView(descriptionView)
        addView(priceView)
    }

    /**
     * Ware code and description go through setTextOrHide, while the price is set as given.
     */
    fun bind(wareCode: String?, description: String?, price: String) {
        wareCodeView.setTextOrHide(wareCode)
        descriptionView.setTextOrHide(description)
        priceView.text = price
    }
}
