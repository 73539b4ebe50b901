/*
 * Backs the failed-selfie screen: it builds the screen's state from three string resources and
 * forwards the three user actions. Exit goes to the router; the other two go to the coordinator.
 */
package ru.mibetec.ui.account_security.security_selfie.failed

import com.github.terrakok.cicerone.Router

import app.resources3.StringIds

import com.talledor.base.mvvm.ViewModel

import ru.mibetec.base.resource.strings.Strings

class FailedViewModel(
  private val coordinator: SecuritySelfieFailedView,
  private val router: Router,
  private val strings: Strings,
) : ViewModel<FailedState, FailedViewModel.Effect>() {

  /**
   * The three strings are looked up once, when the screen first asks for its state.
   */
  override fun createInitialState() = FailedState(
      title = strings.getString(StringIds.securitySelfieFailedTitle),
      supportMessage = strings.getString(StringIds.securitySelfieFailedSupportMessage),
      cta = strings.getString(StringIds.securitySelfieFailedCta),
    )

  fun close() = router.exit()
  /**
   * The link is passed to the coordinator's showMessage; the router is not involved.
   */
  fun openLink(link: String) = coordinator.showMessage(link)
  /**
   * Logging out is handed to the coordinator's close and does not touch the router.
   */
  fun logOut() = coordinator.close()

  interface Effect
}
