/*
 * Drives the promo code screen: renders the courier's code and reward texts, copies and shares
 * that code, validates and submits an entered code. Reward texts come from the server config
 * through the points formatter. The courier stream re-renders details while a view is attached.
 * The entered text and the hasPendingResult flag tie typing to submission: after each request
 * ends, the next edit or detach resets the input's look.
 */
package com.zenberel.delivery.ui.profile.promo_code

import app.clipboard.MessageLogger
import com.zenberel.delivery.model.promo.PromoProvider
import app.currency.PointsFormatter
import app.res.StringResourceIds
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CourierPromocodeCopied
import ru.mibetec.model.analytics.events.CourierPromocodeShareOpened
import ru.mibetec.model.analytics.events.PromoCodeScreenOpened
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations
import app.context.AppSchedulers

class PromoCodePresenter(
    private val promoCodeProvider: PromoProvider,
    private val appConfigProvider: AppConfigRepository,
    private val clipboardProvider: MessageLogger,
    private val strings: Strings,
    private val pointsFormatProvider: PointsFormatter,
    private val courierProvider: CourierProvider
) : BasePresenter<PromoCodeView>() {

    /**
     * Set once a submit request ends, whether it succeeded or failed; cleared when the view is
     * reset.
     */
    private var hasPendingResult = false
    private var courier: CourierWithRelations? = courierProvider.courier
    /**
     * Latest input text; it stays empty until the user types, so an early submit shows the
     * empty-code error.
     */
    private var promoCode = ""

    override fun onViewAttached(view: PromoCodeView) {
        courier = courierProvider.courier
        // Any courier change re-renders the details; the subscription is added to the presenter's
        // disposables.
        val disposable = courierProvider.observeCourier()
            .observeObservableOnMain()
            .subscribe { updatePromoInfo() }
        disposable.addDisposable()
        view.showMessage(strings.getString(StringResourceIds.promoCodeScreenTitle))
        updatePromoInfo()
    }

    /**
     * Returns silently without a view; a null or blank code hides the details panel instead of
     * showing empty text.
     */
    private fun updatePromoInfo() {
        val view = view ?: return
        val promoCode = courierProvider.courier?.promoCode
        if (promoCode.isNullOrBlank()) {
            view.showProgress()
        } else {
            val data = appConfigProvider.serverAppConfigStore
            // Each reward is given under two key names so templates using either name fill in.
            // max_bonus_amount is first plus fifth order reward, e.g. 100 and 250 give 350 before
            // formatting.
            val formatArgs = hashMapOf<String, Any>(
                "promo_reward_registration" to pointsFormatProvider.formatPoints(data.promoRegistrationReward),
                "promo_reward_first_order" to pointsFormatProvider.formatPoints(data.promoFirstOrderReward),
                "promo_reward_fifth_order" to pointsFormatProvider.formatPoints(data.promoFifthOrderReward),
                "registration_reward" to pointsFormatProvider.formatPoints(data.promoRegistrationReward),
                "first_order_reward" to pointsFormatProvider.formatPoints(data.promoFirstOrderReward),
                "fifth_order_reward" to pointsFormatProvider.formatPoints(data.promoFifthOrderReward),
                "max_bonus_amount" to pointsFormatProvider.formatPoints(data.promoFirstOrderReward + data.promoFifthOrderReward)
            )
            // A leftover positional placeholder means the map-based format was not applied
            val title = strings.formatWithMap(StringResourceIds.promoCodeTitle, formatArgs).takeUnless { Regex("%\\d\\\$s").find(it) != null } ?: strings.formatString(
                StringResourceIds.promoCodeTitleFallback,
                pointsFormatProvider.formatPoints(data.promoRegistrationReward),
                pointsFormatProvider.formatPoints(data.promoFirstOrderReward),
                pointsFormatProvider.formatPoints(data.promoFifthOrderReward)
            )
            // Same placeholder check as the title; the fallback formats this same resource with
            // three positional arguments: registration, first order and fifth order reward.
            val description = strings.formatWithMap(StringResourceIds.promoCodeDescription, formatArgs).takeUnless { Regex("%\\d\\\$s").find(it) != null } ?: strings.formatString(
                StringResourceIds.promoCodeDescription,
                pointsFormatProvider.formatPoints(data.promoRegistrationReward),
                pointsFormatProvider.formatPoints(data.promoFirstOrderReward),
                pointsFormatProvider.formatPoints(data.promoFifthOrderReward)
            )
            view.showDetails(
                title,
                description,
                promoCode
            )
        }
    }

    override fun onViewDetached() {
        // Resets the input's look on detach if a result is still shown, so it is not shown on
        // return.
        if (hasPendingResult) {
            view!!.showKeyboard()
            hasPendingResult = false
        }
    }

    fun trackScreenOpened() {
        Analytics.trackEvent(PromoCodeScreenOpened.INSTANCE)
    }

    fun copyPromoCode() {
        Analytics.trackEvent(CourierPromocodeCopied.INSTANCE)
        // Requires a loaded courier with a promo code; the `!!` throws otherwise.
        clipboardProvider.log(courierProvider.courier?.promoCode!!)
        view!!.hideProgress()
    }

    /**
     * Only the first edit after a result resets the view, because the flag is cleared here.
     */
    fun onPromoCodeChanged(promoCode: String) {
        this.promoCode = promoCode
        if (hasPendingResult) {
            view!!.showKeyboard()
            hasPendingResult = false
        }
    }

    fun sharePromoCode() {
        Analytics.trackEvent(CourierPromocodeShareOpened.INSTANCE)
        // Same precondition as copying: a courier with a promo code must be loaded.
        val promoCode = courierProvider.courier?.promoCode!!
        val referringUrl = appConfigProvider.clientAppConfigStore.courierLandingUrl
        val message = strings.formatWithMap(
            StringResourceIds.promoCodeShareMessage,
            mapOf("promo_code" to promoCode, "courier_landing_url" to referringUrl)
        )
        view!!.showHint(message)
    }

    /**
     * Checks run in order: blank input, then an exact, case-sensitive match with the courier's own
     * code; only other values reach the server, so "ABC" against own "abc" is sent.
     */
    fun submitPromoCode() {
        when {
            promoCode.isBlank() -> {
                view!!.showError(strings.getString(StringResourceIds.promoCodeEmpty))
            }
            promoCode == courierProvider.courier?.promoCode -> {
                view!!.showError(strings.getString(StringResourceIds.ownPromoCode))
            }
            else -> {
                // The request is sent through promoCodeProvider.removePromoCode. Subscribing shows
                // the spinner; callbacks run on the main scheduler because they update the view.
                // doFinally runs once the request ends, restoring the button and arming
                // hasPendingResult.
                val disposable = promoCodeProvider.removePromoCode(promoCode)
                    .observeOn(AppSchedulers.mainScheduler)
                    .doOnSubscribe { view!!.clearInput() }
                    .doFinally {
                        hasPendingResult = true
                        view!!.showSuccess()
                    }
                    .subscribe({
                        view!!.showTitle(strings.getString(StringResourceIds.promoCodeActivated))
                    }, {
                        // Errors that are not ApiException, or carry no parameter code, fall to
                        // the unknown-error message.
                        when ((it as? ApiException)?.error?.parameterErrorCode) {
                            ApiParameterErrorCode.MIN_LENGTH,
                            ApiParameterErrorCode.MAX_LENGTH,
                            ApiParameterErrorCode.INVALID_PROMO_CODE -> view!!.showError(strings.getString(StringResourceIds.promoCodeInvalid))
                            ApiParameterErrorCode.INVALID_PROMO_CODE_ACTION_TIME -> view!!.showError(strings.getString(StringResourceIds.promoCodeExpired))
                            ApiParameterErrorCode.INVALID_PROMO_CODE_ALREADY_USED -> view!!.showError(strings.getString(StringResourceIds.promoCodeAlreadyUsed))
                            else -> view!!.showError(strings.getString(StringResourceIds.unknownError))
                        }
                    })
                // Tied to the presenter's disposables, so it is disposed with them.
                disposable.addDisposable()
            }
        }
    }
}
