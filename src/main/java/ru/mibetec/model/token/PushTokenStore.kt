package ru.mibetec.model.token

import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.Duration
import ru.mibetec.base.utils.Optional
import ru.mibetec.model.token.local.PushToken

/**
 * Хранилище push-токена.
 */
interface PushTokenStore {

    /**
     * Сохранить токен
     */
    fun saveToken(pushToken: PushToken)

    /**
     * Наблюдение из хранилища токенов.
     * Важно - токены могут быть разных типов, см [PushToken.Type].
     * Будет эмититься последний полученный токен + все новые.
     */
    fun observeTokens(): Observable<PushToken>

    /**
     * Небольшой таймаут для эмита токена.
     */
    fun pushTokenOrNothing(
        timeout: Duration = Duration.millis(500)
    ): Single<Optional<PushToken>>
}
