/*
 * Runs the survey conclusion screen: it sets the texts when the view first attaches and decides
 * whether to show the courier's promo code. The promo code is read once, when the presenter is
 * built. Copy and share first track an analytics event. Share builds a message from a template and
 * hands it to the coordinator, and close is forwarded to the coordinator unchanged.
 */
package ru.mibetec.ui.nps_survey.nps_survey_conclusion

import app.clipboard.MessageLogger
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierPromocodeCopied
import ru.mibetec.model.analytics.events.CourierPromocodeShareOpened
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.ui.nps_survey.R

class NpsSurveyConclusionPresenter(
  private val coordinator: NpsSurveyConclusionListener,
  private val rating: Int,
  private val courierProvider: CourierProvider,
  private val appConfigProvider: AppConfigRepository,
  private val clipboardProvider: MessageLogger,
  private val strings: Strings,
) : BaseMoxyPresenter<NpsSurveyConclusionView>() {

  /**
   * Taken once at construction, so later changes to the courier are not reflected here.
   */
  private val promoCode = courierProvider.courier?.promoCode

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    viewState.setTitle(strings.getString(R.string.nps_conclusion_thanks_for_rate))
    viewState.setCloseButtonTitle(strings.getString(R.string.details_close))
    // For example, rating 4 with code "A1" shows the block, while rating 3, or a null or blank
    // code, hides it.
    val shouldShowMyPromoCode = rating >= 4 && !promoCode.isNullOrBlank()
    if (shouldShowMyPromoCode) {
      viewState.setMyPromoCodeContainerVisible(true)
      viewState.setMyPromoCodeTitle(strings.getString(R.string.nps_conclusion_my_promo_code))
      // orEmpty only satisfies the nullable type, because the code is known to be non-blank in
      // this branch.
      viewState.setMyPromoCode(promoCode.orEmpty())
    } else {
      viewState.setMyPromoCodeContainerVisible(false)
    }
  }

  fun copyPromoCode() {
    Analytics.trackEvent(CourierPromocodeCopied.INSTANCE)
    clipboardProvider.log(promoCode!!)
    viewState.showCopiedMessage(strings.getString(R.string.client_welcome_promocode_copied))
  }

  fun sharePromoCode() {
    Analytics.trackEvent(CourierPromocodeShareOpened.INSTANCE)
    // The template's promo_code and courier_landing_url placeholders are filled from this map.
    val message = strings.formatWithMap(
      R.string.nps_conclusion_promo_code_share_template,
      mapOf(
        "promo_code" to promoCode!!,
        "courier_landing_url" to appConfigProvider.clientAppConfigStore.courierLandingUrl
      )
    )
    // The presenter does not open a share sheet itself; the finished message goes to the
    // coordinator's onPromoCodeCopyClicked.
    coordinator.onPromoCodeCopyClicked(message)
  }

  fun onCloseClicked() {
    coordinator.onCloseClicked()
  }
}
