/*
 * Turns the selfie model state into what the screen shows. While a file is uploading, the screen
 * shows a loading state. Otherwise the courier's stored selfie URL decides between a capture
 * placeholder and a state that carries that URL. Texts come from string resources.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Mapper
import com.zenberel.delivery.ui.profile.selfie.store.SelfieModelState.FileUploadingState
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.courier.local.models.Photo

class SelfieViewStateMapper(
    private val strings: Strings,
) : Mapper<SelfieModelState, SelfieViewState> {
    /**
     * Delegates to map, so the same mapping works through the Mapper interface and by a direct
     * call.
     */
    override fun apply(state: SelfieModelState): SelfieViewState = map(state)

    fun map(state: SelfieModelState): SelfieViewState {
        // Any Uploading state wins, whether or not progress is visible, so the stored URL is
        // ignored during an upload.
        val photoState = if (state.fileUploadingState is FileUploadingState.Uploading) {
            SelfieViewState.PhotoState.Loading
        } else {
            photoErrorState(state.model.getPhotoUrl(Photo.Type.SELFIE))
        }

        return SelfieViewState(
            title = strings.getString(StringResourceIds.selfie_title),
            photoState = photoState,
        )
    }

    // Without a stored selfie the placeholder with the capture button is shown.
    private fun photoErrorState(photoUrl: String?) = if (photoUrl.isNullOrBlank()) {
        SelfieViewState.PhotoState.Placeholder(
            title = strings.getString(StringResourceIds.selfie_placeholder_header),
            subtitle = strings.getString(StringResourceIds.selfie_placeholder_subheader),
            buttonTitle = strings.getString(StringResourceIds.selfie_placeholder_button),
        )
    } else {
        // Any non-blank stored URL maps to this state with the URL attached.
        SelfieViewState.PhotoState.Error(
            photoUrl = photoUrl,
        )
    }
}
