/*
 * Carries out the selfie store's commands and sends the outcome back to the store as messages and
 * effects. execute picks a handler by command type, and any other command is published as an
 * effect for the screen. Close and NavigateNext go through the Cicerone router, and ShowResult
 * only sends Dismiss. uploadFile loads the image with its orientation applied, uploads it as a
 * SELFIE photo, and shows progress through withDelayedProgressAsync. When the upload ends it hides
 * progress and shows an error or success snackbar.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.github.terrakok.cicerone.Router
import com.talledor.base.coroutines.deferSafe
import com.talledor.base.coroutines.withDelayedProgressAsync
import com.talledor.base.tea.Executor2
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.utils.ImageFileUtils
import kotlinx.coroutines.coroutineScope
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.model.courier.local.models.Photo

class SelfieExecutor(
    private val factory: SelfieStoreComponent,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val router: Router,
    private val strings: Strings,
) : Executor2() {

    override suspend fun execute(command: Any): Any? = when (command) {
        is SelfieStore.Command.Close -> handleClose(command)
        is SelfieStore.Command.NavigateNext -> handleNavigateNext(command)
        is SelfieStore.Command.ShowResult -> handleShowResult(command)
        is SelfieStore.Command.UploadFile -> uploadFile(command)
        // The screen's own effects go on to it.
        else -> publishEffect(command)
    }

    fun handleClose(cmd: SelfieStore.Command.Close) {
        router.exit()
    }

    fun handleNavigateNext(cmd: SelfieStore.Command.NavigateNext) {
        // The destination screen is supplied by the store component's selfieModel.
        router.navigateTo(factory.selfieModel)
    }

    fun handleShowResult(cmd: SelfieStore.Command.ShowResult) {
        publishMessage(SelfieStore.Msg.Dismiss)
    }

    suspend fun uploadFile(cmd: SelfieStore.Command.UploadFile) = coroutineScope {
        withDelayedProgressAsync({ publishMessage(SelfieStore.Msg.ShowProgress) }) {
            // The upload's completion becomes a Unit value that is awaited here, and the result's
            // error and data fields are checked below.
            val result = profileSettingsProvider.uploadPhoto(Photo.Type.SELFIE, ImageFileUtils.loadOrientedBitmap(cmd.file)).toSingleDefault(Unit).deferSafe(this).await()
            // Sent before branching, so progress is hidden after both a failed and a successful
            // upload.
            publishMessage(SelfieStore.Msg.HideProgress)

            // An error wins over data. If both are null, no message is shown.
            if (result.error != null) {
                publishEffect(SelfieStore.Effect.ShowMessage(
                    strings.getString(StringResourceIds.selfieUploadErrorMessage),
                    SnackbarPlus.Style.ERROR
                ))
            } else if (result.data != null) {
                publishEffect(SelfieStore.Effect.ShowMessage(
                    strings.getString(StringResourceIds.selfieUploadSuccessMessage),
                    SnackbarPlus.Style.SUCCESS
                ))
            }
        }
    }

}
