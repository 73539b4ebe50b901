/*
 * Builds the push-token store as a PushTokenProvider that combines a new Firebase source and a new
 * Huawei source on each call.
 */
package ru.mibetec.model.token;

import ru.mibetec.model.token.source.FirebasePushTokenSource;
import ru.mibetec.model.token.source.HuaweiPushTokenSource;

public final class PushTokenModule {
    public final PushTokenStore providePushTokenProvider() {
        return new PushTokenProvider(new FirebasePushTokenSource(), new HuaweiPushTokenSource());
    }
}
