/*
 * Holds a referral program popup's id with its title and text templates.
 */
package ru.mibetec.model.bonus.local

import ru.mibetec.base.model.templates.local.ApiTemplate

data class ReferralProgramPopup(
    val id: Int,
    val title: ApiTemplate,
    val text: ApiTemplate
)
