/*
 * Compose-based fragment that renders the announcement screen from its view model's state and
 * routes user actions back to it. It collects viewStates() as Compose state, so every new state
 * recomposes AnnouncementLayout, while URL taps, checkbox changes and close go to openUrl,
 * setCheckBoxChecked and close.
 */
package ru.mibetec.ui.announcement.announcement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.ui.announcement.announcement.view.AnnouncementLayout

class AnnouncementFragment : BaseMvvmFragment<AnnouncementViewModel, AnnouncementViewModel.Effect>() {

    companion object {
        fun create() = AnnouncementFragment()
    }

    override fun handleEffect(eff: AnnouncementViewModel.Effect) {
        // Эффекты у этого экрана не обрабатываются
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            val state by viewModel.viewStates().collectAsState()

            AnnouncementLayout(
                state = state,
                onOpenUrl = remember(this@AnnouncementFragment) {
                    { url: String -> viewModel.openUrl(url) }
                },
                onCheckBoxChecked = remember(this@AnnouncementFragment) {
                    { isChecked: Boolean -> viewModel.setCheckBoxChecked(isChecked) }
                },
                onClose = remember(this@AnnouncementFragment) {
                    { viewModel.close() }
                }
            )
        }
    }
}
