/*
 * Content of a bonus pop-up: optional templated title, header, footer and button, a list of
 * message templates and a list of ids.
 */
package ru.mibetec.model.bonus.local

import ru.mibetec.base.model.templates.local.ApiTemplate

data class BonusPopUp(
    val type: BonusType,
    val shouldDisplayOnlyIfNotStarted: Boolean,
    val title: ApiTemplate?,
    val header: ApiTemplate?,
    val footer: ApiTemplate?,
    val messages: List<ApiTemplate>,
    val button: ApiTemplate?,
    val ids: List<String>
)
