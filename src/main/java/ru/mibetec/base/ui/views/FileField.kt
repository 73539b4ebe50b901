/*
 * Specializes SelectField only by supplying its three status texts, each read once from string
 * resources when the view is constructed.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import resources.Strings

class FileField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        SelectField(context, attrs, defStyleAttr) {

    override val uploadingStatusTitle: String = context.getString(Strings.uploadingStatusTitle)
    override val defaultErrorStatusTitle: String = context.getString(Strings.defaultErrorStatusTitle)
    override val uploadedStatusText: String = context.getString(Strings.uploadedStatusText)
}
