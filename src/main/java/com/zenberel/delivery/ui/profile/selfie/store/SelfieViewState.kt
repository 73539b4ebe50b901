package com.zenberel.delivery.ui.profile.selfie.store

/**
 * The selfie screen: its title and what stands in the photo's place.
 */
data class SelfieViewState(
    val title: String,
    val photoState: PhotoState,
) {
    sealed interface PhotoState {
        /** An upload is running. */
        object Loading : PhotoState

        /** No selfie is stored yet: a prompt with the capture button. */
        data class Placeholder(
            val title: String,
            val subtitle: String,
            val buttonTitle: String,
        ) : PhotoState

        /** The stored selfie at [photoUrl]. */
        data class Error(
            val photoUrl: String,
        ) : PhotoState
    }
}
