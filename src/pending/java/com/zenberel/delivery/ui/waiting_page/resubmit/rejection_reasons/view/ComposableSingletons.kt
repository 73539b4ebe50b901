/*
 * Holds Compose preview content for the rejection-reasons layout. Each lambda gives
 * RejectionReasonsLayout a fixed model and two empty callbacks, so it renders without any real
 * data source.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view

import androidx.compose.runtime.Composable
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel.RejectionReasonsModel
import resources.R

object ComposableSingletons {
    /**
     * Shows one short and one long reason together with a plain-text action.
     */
    val reasonsPreview: @Composable () -> Unit = {
        RejectionReasonsLayout(
            RejectionReasonsModel(
                "Some requisite", "Make sure you fix all past issues " +
                    "that caused the rejection", listOf(RejectionReasonsModel.Reason(1, "Short reason"),
                    RejectionReasonsModel.Reason(2, "Black and white copy is not acceptable. Upload color photo of Aadhar card.")),
                RejectionReasonsModel.Action.Text("Take a photo")
            ), {}, {}
        )
    }

    /**
     * Maps 1..30 into thirty reasons with ids 1 to 30 and the same text. They are paired with an
     * action that carries a hint line and a drawable.
     */
    val manyReasonsPreview: @Composable () -> Unit = {
        RejectionReasonsLayout(
            RejectionReasonsModel(
                "Some requisite",
                "Make sure you fix all past issues that caused the rejection",
                (1..30).map { RejectionReasonsModel.Reason(it, "Reason") },
                RejectionReasonsModel.Action.WithIcon("Retake photo", "Photo is uploaded, but you can retake it", R.drawable.ic_retake_photo)
            ), {}, {}
        )
    }
}
