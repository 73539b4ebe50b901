/*
 * Holds one immutable snapshot of the main screen: the courier and active contract, both configs,
 * tab navigation, the working-status toggle, and which popup, promo or onboarding is shown. Every
 * field is a val, so a change means building a new instance, for example with the data-class copy.
 */
package com.zenberel.delivery.ui.main.store

import app.partner.PartnerRequest
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.info_popup.local.InfoPopup
import com.zenberel.delivery.model.onboarding.local.Onboarding
import com.zenberel.delivery.ui.main.MainTab
import org.joda.time.DateTime
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.order.local.Order

/**
 * Tab fields default to empty lists and a null selection, so a state may exist before any tab is
 * known.
 */
data class MainModelState(
  val courier: CourierWithRelations?,
  val activeContract: DetailedContract?,
  val firstActiveOrder: Order? = null,
  val enterForegroundTime: DateTime? = null,
  val isActiveOrderRedirectComplete: Boolean,
  val serverConfig: AppServerConfig,
  val clientConfig: LocalAppConfig,
  val visibleTabs: List<MainTab> = emptyList(),
  val selectedTab: MainTab? = null,
  val backStack: List<MainTab> = emptyList(),
  val unreadMessagesCount: Int,
  val workingState: WorkingState,
  val workingHintState: WorkingHintState? = null,
  val promoPopup: PromoPopupState? = null,
  val visibleOnboarding: Onboarding? = null,
  val recentPartnerRequest: PartnerRequest? = null,
  val visiblePopup: PopupOnStart? = null
) {

  /**
   * Current and target working flags are separate fields, so a requested change that hasn't
   * happened yet is shown by them differing.
   */
  data class WorkingState(
    val isWorkingVisible: Boolean,
    val currentIsWorking: Boolean,
    val targetIsWorking: Boolean,
    val isWorkingChangeStalled: Boolean,
  )

  /**
   * Carries no data; only whether workingHintState is null or not says anything.
   */
  object WorkingHintState

  data class PromoPopupState(
    val title: CharSequence,
    val message: CharSequence,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val spec: PromoPopupSpec
  ) {
    /**
     * Sealed, so a when over it must handle both V1, which carries a whole InfoPopup, and V2,
     * which carries only an Int id.
     */
    sealed interface PromoPopupSpec {
      data class V1(val popup: InfoPopup) : PromoPopupSpec
      data class V2(val id: Int) : PromoPopupSpec
    }
  }

  /**
   * visiblePopup is a single nullable field, so at most one of these is shown at a time.
   */
  enum class PopupOnStart {
    LOCATION_PERMISSION,
    NOTIFICATION_PERMISSION,
    SYSTEM_ALERT_PERMISSION,
    IMPORTANT_REMINDER,
    GST_REMINDER,
    INFO_POPUP,
    PARTNER_REQUEST_SUCCESS,
    PARTNER_REQUEST;
  }
}
