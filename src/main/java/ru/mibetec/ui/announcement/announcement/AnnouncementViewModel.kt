/*
 * Holds the announcement screen state and forwards close and URL actions to the coordinator.
 * Title, warning and button text come from string resources, while the announcement text comes
 * from the coordinator at creation.
 */
package ru.mibetec.ui.announcement.announcement

import announcement.R
import com.talledor.base.mvvm.ViewModel
import ru.mibetec.base.resource.strings.Strings

class AnnouncementViewModel(
    private val coordinator: AnnouncementView,
    private val strings: Strings
) : ViewModel<AnnouncementViewState, AnnouncementViewModel.Effect>() {

    interface Effect

    override fun createInitialState() = AnnouncementViewState(
        title = strings.getString(R.string.announcement_title),
        attentionWarning = strings.getString(R.string.announcement_attention_warning),
        text = coordinator.announcement.text,
        checkboxText = coordinator.announcement.checkboxText,
        isCheckBoxChecked = false,
        buttonText = strings.getString(R.string.announcement_button),
        isButtonEnabled = false
    )

    fun close() {
        coordinator.close()
    }

    /**
     * Button enablement mirrors the checkbox: it starts false and flips with each check or
     * uncheck, so the button is usable only while the box is checked.
     */
    fun setCheckBoxChecked(isChecked: Boolean) {
        setState(
            state.copy(
                isCheckBoxChecked = isChecked,
                isButtonEnabled = isChecked
            )
        )
    }

    fun openUrl(url: String) {
        coordinator.openUrl(url)
    }
}
