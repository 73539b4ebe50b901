/*
 * When the view attaches, turns the parceled tariff sections into one flat list of header and
 * dotted rows.
 */
package com.zenberel.delivery.ui.timeslots.details.fulltariffdetails

import app.format.TemplateFormatter
import app.res.StringResourceIds
import items.DottedItem
import items.HeaderItem
import ru.mibetec.base.formatter.datetime.IntervalFormat
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.prependIfNotNull

class FullTariffDetailsPresenter(
    private val details: FullTariffDetails,
    private val formatter: TemplateFormatter,
    private val strings: Strings
) : BasePresenter<FullTariffDetailsView>() {

    private val defaultTitle: String
        get() = strings.getString(StringResourceIds.default_section_title)

    override fun onViewAttached(view: FullTariffDetailsView) {
        val items = details.sections.map { section ->
            val title = section.title?.let { formatter.format(it) } ?: defaultTitle

            // Each section becomes its header followed by its rows, and flatten joins the sections
            // in order. For example, two sections with 2 and 3 rows give 7 items.
            prependIfNotNull(
                HeaderItem(title),
                section.rows.map { row -> row.mapRow() }
            )
        }.flatten()

        view.showItems(items)
    }

    private fun FullTariffDetails.Row.mapRow(): DottedItem {
        return DottedItem(
            firstText = mark,
            secondText = formatter.format(template, intervalFormat = IntervalFormat.FULL)
        )
    }
}
