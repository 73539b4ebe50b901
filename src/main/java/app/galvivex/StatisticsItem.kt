package app.galvivex

import com.google.gson.annotations.SerializedName as c_2
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

/**
 * toLocalItem requires title and amount, while iconName may be absent.
 */
internal class StatisticsItem {
    @c_2("icon_name")
    val iconName: String? = null

    @c_2("title")
    val title: ApiTemplateDto? = null

    @c_2("amount")
    val amount: ApiTemplateDto? = null
}
