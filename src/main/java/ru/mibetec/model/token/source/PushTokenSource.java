/*
 * Contract for a push-token source: it reads the token asynchronously as a Single, or it saves a
 * given token.
 */
package ru.mibetec.model.token.source;

import io.reactivex.Single;

import ru.mibetec.model.token.local.PushToken;

public interface PushTokenSource {

    Single<PushToken> getToken();

    void saveToken(final PushToken pushToken);

}
