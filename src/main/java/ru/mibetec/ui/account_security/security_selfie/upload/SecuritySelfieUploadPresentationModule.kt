/*
 * Gets the selfie upload view model from ViewModelRegistry under the fragment's uniqueId, with the
 * lambda building it. Building it means finding a coordinator among the fragment's ancestors. The
 * search climbs parentFragment links. At each level it checks a Moxy presenter, then a TEA store,
 * then an MVVM view model for SecuritySelfieUploadView, and the first match wins. If nothing
 * matches, it throws.
 */
package ru.mibetec.ui.account_security.security_selfie.upload

import com.github.terrakok.cicerone.Router

import androidx.fragment.app.Fragment

import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.account_security.AccountSecurityProvider

import viewmodel.ViewModelRegistry

class SecuritySelfieUploadPresentationModule : RouterResolver() {

  fun provideViewModel(
    fragment: SecuritySelfieUploadFragment,
    accountSecurityProvider: AccountSecurityProvider,
    router: Router,
    strings: Strings,
  ): SecuritySelfieUploadViewModel = ViewModelRegistry.get(fragment.uniqueId) {
    // Walk up the parent fragments until one of them exposes the coordinator
    var parent: Fragment? = fragment.parentFragment
    // Only the direct parent's class name is logged, or undefined when there is no parent.
    Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
    var found: Any? = null
    while (true) {
      // A fragment with no parent ends the loop with found still null.
      val current = parent ?: break
      var candidate: Any? = (current as? BaseMoxyFragment<*>)?.presenter
        ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
      // If neither presenter type matches, the store is tried next on the same fragment.
      if (candidate !is SecuritySelfieUploadView) {
        candidate = (current as? BaseTeaFragment<*, *>)?.store
        if (candidate !is SecuritySelfieUploadView) {
          // The view model is checked only when the presenter and store both fail; if it fails
          // too, the search moves one level up.
          val viewModel = (current as? BaseMvvmFragment<*, *>)?.viewModel
          if (viewModel is SecuritySelfieUploadView) {
            found = viewModel
            break
          }
          parent = current.parentFragment
          continue
        }
      }
      found = candidate
      break
    }
    // For example, a Moxy host whose presenter implements the interface stops the search at the
    // first level. If no ancestor matches, the search ends here and this exception is thrown.
    val coordinator = found as? SecuritySelfieUploadView
      ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
    SecuritySelfieUploadViewModel(accountSecurityProvider, coordinator, router, strings)
  }
}
