package ru.mibetec.model.token

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.utils.Optional
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.token.local.PushToken
import ru.mibetec.model.token.source.PushTokenSource

/**
 * Создает токен(PushToken) для push-уведомлений.
 * На данный момент может получить 2 типа токена: FCM(firebase) и HMS(huawei).
 *
 * Использование:
 * Доступ к текущему токену: [pushTokenOrNothing]
 * Наблюдение токена: [observeTokens]
 */
class PushTokenProvider(
    private val firebasePushTokenSource: PushTokenSource,
    private val huaweiPushTokenSource: PushTokenSource
) : PushTokenStore {

    init {
        queryPushToken()
            .subscribe(
                {
                    Log2.debug(TAG) { "push token received: $it" }
                },
                {
                    Log2.error(it, TAG) { "cannot detect push token" }
                }
            ).verifyDisposable()
    }

    private val tokenSubject: BehaviorSubject<PushToken> = BehaviorSubject.create()
    /**
     * Replays the latest token to new subscribers; saving an equal token again does not notify
     * them.
     */
    private val tokens: Observable<PushToken> = tokenSubject.distinctUntilChanged().hide()

    /**
     * Создается запрос на получение токена с таймаутом в [QUERY_TOKEN_TIMEOUT_SECONDS] сек.
     * Если запрос падает или не уложился в таймаут, то возвращается null
     */
    private fun queryFirebaseToken(): Single<Optional<PushToken>> {
        // Errors and timeouts become an empty Optional so the concat below moves on to the next
        // source.
        return firebasePushTokenSource.getToken()
            .map { Optional(it) }
            .timeout(QUERY_TOKEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .onErrorReturn { Optional(null) }
    }

    /**
     * Создается запрос на получение токена с таймаутом в [QUERY_TOKEN_TIMEOUT_SECONDS] сек.
     * Если запрос падает или не уложился в таймаут, то возвращается null
     */
    private fun queryHuaweiToken(): Single<Optional<PushToken>> {
        return huaweiPushTokenSource.getToken()
            .map { Optional(it) }
            .timeout(QUERY_TOKEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .onErrorReturn { Optional(null) }
    }

    private fun queryPushToken(): Single<PushToken> {
        // Sources are queried one after another: Huawei is asked only if Firebase yields no token
        // within 10 s, so the worst case is about 20 s. If neither yields one, firstOrError fails
        // and the init block logs it.
        return Single.concat(queryFirebaseToken(), queryHuaweiToken())
            .filter { it.value != null }
            .map { it.value!! }
            .firstOrError()
            .doOnSuccess { tokenSubject.onNext(it) } // save token
    }

    /**
     * Сохранить токен
     */
    override fun saveToken(pushToken: PushToken) {
        when (pushToken.type) {
            PushToken.Type.FIREBASE -> firebasePushTokenSource.saveToken(pushToken)
            PushToken.Type.HUAWEI -> huaweiPushTokenSource.saveToken(pushToken)
        }

        tokenSubject.run {
            val current = value
            // A token of the other type is still persisted by its source but not emitted, so the
            // first type to arrive stays current.
            if (current == null || current.type == pushToken.type) onNext(pushToken)
        }
    }

    override fun observeTokens(): Observable<PushToken> {
        return tokens
    }

    /**
     * Completes at once if a token is already held, otherwise waits up to timeout; it never
     * errors, failure gives an empty Optional.
     */
    override fun pushTokenOrNothing(timeout: Duration): Single<Optional<PushToken>> {
        return observeTokens()
            .firstOrError()
            .timeout(timeout.millis, TimeUnit.MILLISECONDS)
            .map { Optional(it) }
            .onErrorReturnItem(Optional(null))
    }

    companion object {
        private const val TAG = "PushTokenProvider"
        private const val QUERY_TOKEN_TIMEOUT_SECONDS = 10L
    }
}
