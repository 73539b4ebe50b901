/*
 * Holds one composable that draws the selfie upload layout from fixed English texts, with a
 * failed-check warning and a Ready submit button. All three callbacks are empty, so nothing here
 * reads live state or reacts to input.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

import androidx.compose.runtime.Composable

object ComposableSingletons {
  /**
   * As a property of an object, the lambda is created once, and every caller shares the same
   * instance.
   */
  val composable: @Composable () -> Unit = {
    SecuritySelfieUploadLayout(
      viewState = SecuritySelfieUploadViewState(
        title = "Data protection",
        logoutButtonTitle = "Log out",
        checkFailedWarning = SecuritySelfieUploadViewState.CheckFailedWarning(
          title = "Take note:",
          description = "Your selfie didn't pass our security check, please try again."
        ),
        description = "We want to protect your data and make sure that it does not fall into the hands of 3rd parties. Take a photo and we will check that you are the owner of the account / profile",
        note = "Take a photo of yourself. Don’t cover your face with sunglasses, hats or masks.",
        submitButtonState = SecuritySelfieUploadViewState.SubmitButtonState.Ready(
          title = "Take a photo"
        ),
      ),
      onCancelClicked = {},
      onSelfieTaken = {},
      onSubmitClicked = {},
    )
  }
}
