/*
 * These functions map each MigrationPopupPhase to the string resource for its title or
 * description. The presenter uses them only when the popup carries no override text. HIDDEN maps
 * to 0 instead of a string id.
 */
package com.zenberel.delivery.ui.migration

import app.res.StringResourceIds
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

fun MigrationPopupPhase.descriptionRes(): Int {
    val stringRes = when (this) {
        MigrationPopupPhase.HIDDEN -> 0
        MigrationPopupPhase.ANNOUNCED -> StringResourceIds.announcedDescription
        MigrationPopupPhase.AVAILABLE -> StringResourceIds.availableDescription
        MigrationPopupPhase.REQUIRED -> StringResourceIds.requiredDescription
    }
    return stringRes
}

fun MigrationPopupPhase.titleRes(): Int {
    val stringRes = when (this) {
        MigrationPopupPhase.HIDDEN -> 0
        MigrationPopupPhase.ANNOUNCED -> StringResourceIds.announcedTitle
        MigrationPopupPhase.AVAILABLE -> StringResourceIds.availableTitle
        MigrationPopupPhase.REQUIRED -> StringResourceIds.requiredTitle
    }
    return stringRes
}
