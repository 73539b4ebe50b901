/*
 * One displayed statistics line: an icon name plus title and amount templates, which toLocalItem
 * requires.
 */
package app.galvivex

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

internal class StatisticsItem {
    @SerializedName("icon_name")
    val iconName: String? = null

    @SerializedName("title")
    val title: ApiTemplateDto? = null

    @SerializedName("amount")
    val amount: ApiTemplateDto? = null
}
