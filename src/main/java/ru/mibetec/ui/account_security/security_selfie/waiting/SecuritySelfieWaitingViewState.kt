/*
 * Immutable screen state, replaced through copy on each update, such as toggling isRefreshing.
 */
package ru.mibetec.ui.account_security.security_selfie.waiting

internal data class SecuritySelfieWaitingViewState(
    val title: String,
    val logoutButtonTitle: String,
    val isRefreshing: Boolean,
    val subtitle: String,
    val description: String?
)
