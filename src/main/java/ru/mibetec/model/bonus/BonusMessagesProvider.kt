package ru.mibetec.model.bonus

import app.referral.BonusMessagesApi
import app.referral.MarkBonusMessagesReadRequest
import io.reactivex.Completable
import io.reactivex.Observable
import ru.mibetec.model.bonus.local.BonusMessagesResource
import ru.mibetec.model.bonus.local.BonusMessagesState

class BonusMessagesProvider (
    private val api: BonusMessagesApi,
    private val resource: BonusMessagesResource
) {

    /**
     * Получает и возвращает текущее состояние сообщений о бонусах.
     */
    fun currentState(): BonusMessagesState {
        // Without loaded data this returns a state with no current message, never null.
        return resource.snapshot().data as BonusMessagesState? ?: BonusMessagesState(
            bonusPopUp = null
        )
    }

    /**
     * Отмечает список сообщений как прочитанный.
     */
    fun markRead(ids: List<String>): Completable {
        val request = MarkBonusMessagesReadRequest(messageIds = ids)
        // The resource is reset only after the server call completes; if marking fails, the error
        // propagates and nothing is reset.
        return api.markBonusMessagesRead(request).andThen(resource.reset())
    }

    /**
     * Возвращает поток изменений сообщений о бонусах.
     */
    fun observe(): Observable<BonusMessagesState> {
        // Passes an update only when the data version differs from the previous one and data is
        // present; the emitted state is re-read through currentState().
        return resource.observeState()
            .distinctUntilChanged { it -> it.state.dataVersion }
            .filter { it.data != null }
            .map { currentState() }
    }

    // SERVER

    /**
     * Делает запрос списка сообщений о бонусах.
     * По-умолчанию, список не будет загружен если он уже загружался ранее.
     */
    fun refresh(force: Boolean = false): Completable {
        return if (force) {
            resource.fetch().ignoreElement()
        } else {
            resource.getOrFetch().ignoreElement()
        }
    }
}
