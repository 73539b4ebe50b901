/*
 * Holds the selfie screen's state: the courier model, plus the captured photo file while it is
 * being uploaded and whether that upload shows progress.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import ru.mibetec.model.courier.local.models.CourierWithRelations
import java.io.File

data class SelfieModelState(
    val fileUploadingState: FileUploadingState = FileUploadingState.Idle,
    val model: CourierWithRelations,
) {
    sealed interface FileUploadingState {
        object Idle : FileUploadingState
        data class Uploading(
            val file: File,
            val isProgressVisible: Boolean = false
        ) : FileUploadingState
    }
}
