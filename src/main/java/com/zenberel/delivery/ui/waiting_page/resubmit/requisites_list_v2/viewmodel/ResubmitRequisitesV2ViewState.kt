/*
 * Immutable UI state for the V2 resubmit screen. It holds a header description, the rejected
 * requisites to re-enter, and the submit button's label, enabled flag and progress flag.
 * Requisites are a sealed set of text, photo and file items, so a renderer can handle them
 * exhaustively with when.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.requisites_list_v2.viewmodel

data class ResubmitRequisitesV2ViewState(
    val description: ResubmitProcessDescription,
    val rejectedRequisites: List<RequisiteItem>,
    val submitButtonState: SubmitButtonState
) {

    sealed interface RequisiteItem {
        /**
         * Every item kind has this key, so a list or handler can identify an item regardless of
         * its type.
         */
        val key: String

        data class TextRequisiteItem(
            override val key: String,
            val hint: String,
            val value: String?,
            val inputType: Int,
            val mask: String?,
            val digits: String?,
        ) : RequisiteItem

        data class PhotoRequisiteItem(
            override val key: String,
            val title: String,
            val subtitle: String?,
            val isUploaded: Boolean,
        ) : RequisiteItem

        data class FileRequisiteItem(
            override val key: String,
            val title: String,
            val subtitle: String?,
            val isUploaded: Boolean,
        ) : RequisiteItem
    }

    data class ResubmitProcessDescription(
        val title: String,
        val isLoadingDescription: Boolean,
        val description: String
    )

    data class SubmitButtonState(
        val title: String,
        val isEnabled: Boolean,
        val isSubmitting: Boolean
    )

}
