package ru.mibetec.model.appconfig.client.local

/**
 * How far the move to the new app has gone, from the client config. The order matters: a phase
 * already shown counts as shown for every earlier phase.
 */
enum class MigrationPopupPhase {
    HIDDEN,
    ANNOUNCED,
    AVAILABLE,
    REQUIRED
}
