/*
 * Immutable UI state for one announcement screen: its texts and the checkbox and button flags.
 */
package ru.mibetec.ui.announcement.announcement

data class AnnouncementViewState(
        val title: String,
        val attentionWarning: String,
        val text: String,
        val checkboxText: String,
        val isCheckBoxChecked: Boolean,
        val buttonText: String,
        val isButtonEnabled: Boolean
)
