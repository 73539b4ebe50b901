/*
 * Supplies the conclusion screen's dependencies: a ClipboardWriter and the presenter. To build the
 * presenter, it walks up the fragment's parent chain to find the coordinator, meaning the nearest
 * ancestor whose presenter, store or view model implements NpsSurveyConclusionListener. The
 * coordinator receives the close and share events. If no ancestor qualifies, error throws
 * IllegalStateException, so this screen only works when hosted inside such a parent.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion

import androidx.fragment.app.Fragment
import app.clipboard.ClipboardWriter
import app.clipboard.MessageLogger
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider

class NpsSurveyConclusionPresentationModule : RouterResolver() {

  /**
   * requireContext throws if the fragment is not attached when this is called.
   */
  fun provideClipboardProvider(fragment: NpsSurveyConclusionFragment): MessageLogger {
    return ClipboardWriter(fragment.requireContext())
  }

  fun presenter(
    fragment: NpsSurveyConclusionFragment,
    courierProvider: CourierProvider,
    appConfigProvider: AppConfigRepository,
    clipboardProvider: MessageLogger,
    strings: Strings
  ): NpsSurveyConclusionPresenter {
    var parent: Fragment? = fragment.parentFragment
    // Logs the direct parent's class name, or "undefined" when the fragment has no parent.
    Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
    // Walks up the parent fragments until a presenter, store or view model acts as the coordinator
    var coordinator: NpsSurveyConclusionListener? = null
    while (parent != null) {
      // At each level the presenter is checked before the store, and the store before the view
      // model. For example, a Moxy parent whose presenter is not a listener, under a TEA
      // grandparent whose store is a listener, yields the grandparent's store.
      val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
        ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
      if (presenter is NpsSurveyConclusionListener) {
        coordinator = presenter
        break
      }
      val store = (parent as? BaseTeaFragment<*, *>)?.store
      if (store is NpsSurveyConclusionListener) {
        coordinator = store
        break
      }
      val viewModel = (parent as? BaseMvvmFragment<*, *>)?.viewModel
      if (viewModel is NpsSurveyConclusionListener) {
        coordinator = viewModel
        break
      }
      parent = parent.parentFragment
    }
    return NpsSurveyConclusionPresenter(
      coordinator ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator"),
      fragment.rating,
      courierProvider,
      appConfigProvider,
      clipboardProvider,
      strings
    )
  }
}
