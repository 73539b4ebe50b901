/*
 * Builds the region step presenter from the V2 registration form, the step at the fragment's index
 * and the first ErrorListener found among the fragment's ancestors. The search follows
 * parentFragment links upward and stops at the nearest match. The presenter is not built without
 * one.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import app.presenter.views.ErrorListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2

class RegistrationV2RegionStepPresentationModule : RouterResolver() {

  fun providePresenter(
    registrationStepFragment: RegistrationV2RegionStepFragment,
    registrationFormProvider: RegistrationFormManager,
    regionProvider: RegionProvider2,
    appConfigProvider: AppConfigRepository,
    country: Country,
    abTestingProvider: AbTestingProvider2,
    strings: Strings
  ): RegistrationV2RegionStepPresenter {
    val version = RegistrationForm.Version.V2
    // The form and the step are both unwrapped with !!, so a missing form or an index with no step
    // fails here with a NullPointerException.
    val form = registrationFormProvider.getRegistrationForm(version)!!
    val step = registrationFormProvider
      .getRegistrationForm(version)!!
      .getStepByIndex(registrationStepFragment.stepIndex)!!
    var currentFragment = registrationStepFragment.parentFragment
    // Only the direct parent's class name is logged, before the search starts.
    Log2.debug("FindCoordinator") { currentFragment?.javaClass?.name ?: "undefined" }
    var coordinator: ErrorListener? = null
    // Each ancestor is tried as a Moxy fragment, a dialog-flow fragment, a TEA fragment and an
    // MVVM fragment, in that order. For example, a container fragment with no matching holder is
    // skipped, and its parent's presenter is taken instead.
    while (currentFragment != null) {
      val presenter = (
        (currentFragment as? BaseMoxyFragment<*>)?.presenter
          ?: (currentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
        ) as? ErrorListener
        ?: (currentFragment as? BaseTeaFragment<*, *>)?.store as? ErrorListener
        ?: (currentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? ErrorListener
      if (presenter != null) {
        coordinator = presenter
        break
      }
      currentFragment = currentFragment.parentFragment
    }

    return RegistrationV2RegionStepPresenter(
      form,
      step,
      regionProvider,
      appConfigProvider,
      country,
      abTestingProvider,
      coordinator ?: throw IllegalStateException(
        "Fragment ${registrationStepFragment::class.java.simpleName} " +
          "has no parent coordinator"
      ),
      strings = strings
    )
  }
}
