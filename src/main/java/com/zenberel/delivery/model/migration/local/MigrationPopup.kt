/*
 * Parcelable popup data holding a migration phase plus nullable title and description override
 * strings.
 */
package com.zenberel.delivery.model.migration.local

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

@Parcelize
data class MigrationPopup(val phase: MigrationPopupPhase, val titleOverride: String?, val descriptionOverride: String?) : Parcelable
