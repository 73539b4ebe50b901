/*
 * Drives the region step. It holds the loaded regions and the chosen one, rebuilds the view items
 * whenever either changes, and saves the choice when the action button is pressed.
 * onFirstViewAttach sets the titles and subscribes to region updates for the presenter's lifetime.
 * onActionButtonClicked saves the region, updates the shared registration form and then hands
 * control to the coordinator.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import app.abtesting.AbTestingProvider2
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationStepNavigator
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import app.presenter.views.ErrorListener
import app.res.StringResourceIds
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.DelayedProgressCompletableTransformer
import ru.mibetec.base.utils.observeCompletableOnMain
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.RegistrationFormOpened
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.region.local.Region

class RegistrationV2RegionStepPresenter(
  private val registrationForm: RegistrationForm,
  private val registrationStep: RegistrationStep,
  private val regionProvider: RegionProvider2,
  private val appConfigProvider: AppConfigRepository,
  private val country: Country,
  private val abTestingProvider: AbTestingProvider2,
  private val coordinator: ErrorListener,
  val strings: Strings
) : BaseMoxyPresenter<RegionStepView>(), RegistrationStepNavigator {

  private var regions: List<Region> = emptyList()
  /**
   * Starts from the region already stored in the form's RegionField. It falls back to the
   * provider's default when there is no such field or the field holds null.
   */
  private var selectedRegion: Region =
    (registrationForm.findField(RegionField::class.java) as RegionField?)?.region ?: regionProvider.defaultRegion
  /**
   * Set after the first emission, so later region updates do not scroll the list again.
   */
  private var regionsLoaded = false
  private var actionInProgress = false

  fun onRegionSelected(item: RegionViewItem) {
    selectedRegion = item.region
    showRegionItems()
  }

  fun onBackPressed() {
    coordinator.showMessage(registrationStep.stepIndex)
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    val screenTitle = strings.getString(StringResourceIds.regionStepTitle)
    viewState.setScreenTitle(screenTitle)
    // The counter is 1-based: stepIndex 0 with 4 visible steps gives current_step 1 and
    // total_steps 4.
    val stepTitle = strings.formatWithPairs(
      StringResourceIds.registrationStepCounter,
      "current_step" to (registrationStep.stepIndex + 1).toString(),
      "total_steps" to registrationForm.getVisibleStepCount().toString()
    )
    viewState.setStepTitle(stepTitle)
    if (registrationStep.isLast()) {
      viewState.setActionButtonTitle(strings.getString(StringResourceIds.finishButtonTitle))
    } else {
      viewState.setActionButtonTitle(strings.getString(StringResourceIds.nextButtonTitle))
    }

    regionProvider.observeRegions()
      .observeObservableOnMain()
      .subscribe {
        regions = it

        showRegionItems()

        // Нужно проскролить к текущему региону во время загрузки регионов,
        // но только 1 раз - в первый
        if (!regionsLoaded) {
          scrollToSelectedRegion()
          regionsLoaded = true
        }
      }
      .disposeOnDestroy()

    Analytics.trackEvent(RegistrationFormOpened(registrationStep.stepIndex))
  }

  fun onActionButtonClicked() {
    // Taps are ignored while a save is running. The flag is cleared in doFinally on success, on
    // error or on disposal.
    if (actionInProgress) return

    actionInProgress = true
    // The subscription is disposed on detach. A save still running at that point skips both
    // callbacks but still resets actionInProgress.
    regionProvider.saveRegion(selectedRegion)
      .observeCompletableOnMain()
      .compose(
        DelayedProgressCompletableTransformer(
          showProgress = { viewState.showActionButtonProgress() },
          hideProgress = { viewState.hideActionButtonProgress() }
        )
      )
      .doFinally { actionInProgress = false }
      .subscribe(
        {
          (registrationForm.findField(RegionField::class.java) as RegionField?)?.region = selectedRegion

          // After a successful save, the form's RegionField receives the region, the promo group
          // follows the referral flag and the country rules are reapplied. Only then is
          // coordinator.showError called with this step's index.
          registrationForm.setGroupVisibility("promo", appConfigProvider.serverAppConfigStore.isReferralProgramEnabled)

          registrationForm.applyCountryRules(country, abTestingProvider, appConfigProvider)

          coordinator.showError(registrationStep.stepIndex)
        },
        {
          viewState.showError(
            strings.getString(StringResourceIds.errorTitle),
            strings.getString(StringResourceIds.errorMessage)
          )
        }
      )
      .disposeOnDetach()
  }

  private fun showRegionItems() {
    // Each rebuild marks the item whose id equals the selected region's id. Matching by id rather
    // than by object keeps a newly emitted Region instance selected.
    viewState.showRegions(
      regions.map { region ->
        RegionViewItem(
          name = region.name,
          selected = region.id == selectedRegion.id,
          region = region
        )
      }
    )
  }

  private fun scrollToSelectedRegion() {
    // indexOfFirst yields -1 when the selected region is not in the loaded list, and that value is
    // passed on unchanged.
    viewState.scrollToPosition(regions.indexOfFirst { it.id == selectedRegion.id })
  }

  override fun onNext() {
    viewState.hideActionButtonProgress()
  }

  override fun onBack() {
    viewState.showActionButtonProgress()
  }
}
