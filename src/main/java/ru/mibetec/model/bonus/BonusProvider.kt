package ru.mibetec.model.bonus

import ru.mibetec.base.model.network.error.ApiError
import ru.mibetec.base.model.network.error.toApiError
import io.reactivex.Observable
import io.reactivex.Single
import app.referral.CourierBonusApi
import app.referral.MarkReferralProgramPopupViewedRequest
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.utils.retryCompletableWithBackoff
import ru.mibetec.model.bonus.local.BonusState
import ru.mibetec.model.bonus.local.ReferralBonus
import ru.mibetec.model.bonus.local.ReferralBonusesNetworkResource

/**
 * Предоставляет возможность взаимодействовать с бонусами.
 */
class BonusProvider internal constructor(
    private val api: CourierBonusApi,
    private val bonusStateNetworkResource: NetworkResource,
    private val referralBonusesNetworkResource: ReferralBonusesNetworkResource
) {

    /**
     * The cast to BonusState assumes every snapshot that reaches map has non-null data. A null
     * would fail the cast and end the stream with an error.
     */
    private val bonusStateObservable =
        bonusStateNetworkResource
            .observe()
            .distinctUntilChanged { it -> it.state.dataVersion }
            .filter { it.data != null }
            .map { it.data as BonusState }
    /**
     * Maps every snapshot, including ones without data. Loading changes are therefore emitted even
     * before the first BonusState exists, and the same value may repeat.
     */
    private val isLoadingObservable =
        bonusStateNetworkResource.observe().map { it.state.isUpdating }

    /**
     * The cast to List<ReferralBonus> is unchecked for element type. A wrong element type fails
     * only where an item is read, not here.
     */
    private val referralBonusesObservable =
        referralBonusesNetworkResource
            .observe()
            .distinctUntilChanged { it -> it.state.dataVersion }
            .filter { it.data != null }
            .map { it.data as List<ReferralBonus> }
    /**
     * Like isLoadingObservable, this emits for every snapshot, whether or not it holds data.
     */
    private val isReferralBonusesLoadingObservable =
        referralBonusesNetworkResource.observe().map { it.state.isUpdating }

    /**
     * Возвращает последнюю полученную информацию о бонусах или null, если бонусы ещё не получены.
     */
    fun getBonusState(): BonusState? = bonusStateNetworkResource.currentData as BonusState?

    /**
     * Возвращает последнюю полученную информацию о рефералах или пустой список, если рефералы ещё не получены.
     */
    fun getReferralBonuses(): List<ReferralBonus> =
        referralBonusesNetworkResource.currentData as List<ReferralBonus>? ?: listOf()

    /**
     * Возвращает общее количество рефералов пользователя или null.
     */
    fun getReferralBonusesTotal(): Int? =
        referralBonusesNetworkResource.totalCount

    /**
     * Возаращает текущую ошибку обновления статуса бонусов или пустое значение.
     */
    fun getBonusStateError(): ApiError? =
        bonusStateNetworkResource.observe().blockingFirst().state.lastError?.toApiError()

    /**
     * Возаращает текущую ошибку обновления информации о рефералах или пустое значение.
     */
    fun getReferralBonusesError(): ApiError? =
        referralBonusesNetworkResource.observe().blockingFirst().state.lastError?.toApiError()

    /**
     * Возвращает true, если есть данные о бонусах. Иначе - false.
     */
    fun hasBonusState() = bonusStateNetworkResource.currentData != null

    /**
     * Возвращает true, если статус бонусов загружается. Иначе - false.
     */
    fun isBonusStateLoading() = bonusStateNetworkResource.observe().blockingFirst().state.isUpdating

    /**
     * Возвращает true, если загружена информация о реферальной программе. Иначе - false.
     */
    fun isReferralBonusesLoaded() = (referralBonusesNetworkResource.observe().blockingFirst().state.lastSuccessfulUpdate != null)

    /**
     * Возвращает observable, который посылает true, если статус бонусов загружается, иначе - false.
     */
    fun getIsLoadingObservable(): Observable<Boolean> = isLoadingObservable

    /**
     * Возвращает true, если информация о реферальной программе загружается. Иначе - false.
     */
    fun isReferralBonusesLoading() = referralBonusesNetworkResource.observe().blockingFirst().state.isUpdating

    /**
     * True while a further page of referral bonuses can be loaded.
     */
    fun hasMoreReferralBonuses() = referralBonusesNetworkResource.observe().blockingFirst().state.canLoadMore

    /**
     * True while the next page of referral bonuses is loading.
     */
    fun isReferralBonusesLoadingMore() = referralBonusesNetworkResource.observe().blockingFirst().state.isLoadingNextPage

    /**
     * Возвращает observable, который посылает true, если информация о реферальной программе загружается, иначе - false.
     */
    fun getIsReferralBonusesLoadingObservable(): Observable<Boolean> = isReferralBonusesLoadingObservable

    /**
     * Возвращает observable, который будет повторно посылать данные о бонусах при каждом их обновлении.
     */
    fun getBonusStateObservable(): Observable<BonusState> = bonusStateObservable

    /**
     * The same stream under the name the main screen's store uses.
     */
    fun observeBonusState(): Observable<BonusState> = bonusStateObservable

    /**
     * Возвращает observable, который будет повторно посылать данные о рефералах при каждом их обновлении.
     */
    fun getReferralBonusesObservable(): Observable<List<ReferralBonus>> = referralBonusesObservable

    /**
     * Возвращает true если информация о рефералах устарела и её нужно обновить.
     */
    fun isReferralBonusesOutdated() = referralBonusesNetworkResource.isOutdated()

    /**
     * Обновляет данные о бонусах.
     */
    fun updateBonusState(): Single<BonusState> =
        bonusStateNetworkResource.update().map { it.data as BonusState }

    /**
     * Обновляет данные о рефералах.
     */
    fun updateReferralBonuses(): Single<List<ReferralBonus>> =
        referralBonusesNetworkResource.update().map { it.data as List<ReferralBonus> }

    /**
     * Загружает следующую страницу данных о рефералах.
     */
    fun loadNextReferralBonusesPage(): Single<List<ReferralBonus>> =
        referralBonusesNetworkResource.loadNextPage().map { it.data as List<ReferralBonus> }

    /**
     * Отправляет отметку о том, что попап реферальной программы был показан пользователю.
     */
    fun markReferralProgramPopupDisplayed(id: Int) {
        // The bonus state is invalidated before the request is sent. This happens whether or not
        // the request later succeeds.
        bonusStateNetworkResource.invalidate()
        // Failures go through the retryCompletableWithDefaults policy before they reach the error
        // handler below.
        val apiCall =
            api
                .markReferralProgramPopupViewed(MarkReferralProgramPopupViewedRequest(id))
                .retryCompletableWithBackoff()
        // The Disposable is discarded, so callers cannot cancel the request. The method returns
        // before the server responds, and a final failure is only logged, never passed to the
        // caller.
        apiCall.subscribe(
            { logMarkReferralProgramPopupDisplayed(id) },
            { e -> Log2.error(e, TAG) { "Failure: Unable to mark popup(id=$id) displayed" } }
        )
    }

    private fun logMarkReferralProgramPopupDisplayed(id: Int) {
        Log2.verbose(TAG) { "Success: Mark popup(id=$id) displayed" }
    }

    private companion object {
        /**
         * Log lines from this class appear under this tag, not under the class name.
         */
        private const val TAG = "BonusApi"
    }
}
