/*
 * Holds a single composable lambda that draws AnnouncementLayout from a fixed sample state with
 * the checkbox checked and the button enabled.
 */
package ru.mibetec.ui.announcement.announcement.view

import androidx.compose.runtime.Composable
import ru.mibetec.ui.announcement.announcement.AnnouncementViewState

/**
 * The object is internal, so the sample lambda is reachable only inside this module; its three
 * empty lambdas leave every layout callback without effect.
 */
internal object ComposableSingletonsAnnouncementLayoutKt {
    // Renders the announcement layout with fixed sample texts and no-op callbacks.
    val `lambda-1`: @Composable () -> Unit = {
        AnnouncementLayout(
                AnnouncementViewState(
                        title = "Public offer",
                        attentionWarning = "Please read carefully",
                        text = "By agreeing to the changes to the rules on this screen, you consent to the " +
                                "processing of personal data",
                        checkboxText = "I have read the text of the changes and agree to the new rules",
                        isCheckBoxChecked = true,
                        buttonText = "Confirm",
                        isButtonEnabled = true
                ),
                {},
                {},
                {}
        )
    }
}
