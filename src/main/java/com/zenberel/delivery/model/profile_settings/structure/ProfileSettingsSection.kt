/*
 * Describes one profile settings section: its ids, a layout type, the blocks it shows, and a
 * callback that decides visibility from the data in VisibilityCallbackData.
 */
package com.zenberel.delivery.model.profile_settings.structure

import app.res.ColorIds
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.CourierWithRelations

/**
 * Without overrides, the subtitle reuses the title resource and the callback returns true for any
 * input.
 */
class ProfileSettingsSection(
    val sectionId: Int,
    val titleResId: Int,
    val subtitleResId: Int = titleResId,
    val layoutType: Int,
    val blocks: List<ProfileSettingsBlock>,
    val visibilityCallback: ((VisibilityCallbackData) -> Boolean) = { true },
    val expanded: Boolean = false,
    val collapsible: Boolean = false,
    val priority: Int = ColorIds.sectionDefault,
) {
    // Inputs handed to visibilityCallback. The courier may be null.
    data class VisibilityCallbackData(
        val courierWithRelations: CourierWithRelations?,
        val serverConfig: AppServerConfig,
        val clientConfig: LocalAppConfig,
        val availableLanguages: List<String>
    )
}
