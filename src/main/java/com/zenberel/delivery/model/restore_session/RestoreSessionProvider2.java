/*
 * Single-method contract that restores a session as an RxJava Maybe, which emits at most one
 * LegacyUser.
 */
package com.zenberel.delivery.model.restore_session;

import app.legacy.LegacyUser;
import io.reactivex.Maybe;

public interface RestoreSessionProvider2 {
    Maybe<LegacyUser> restoreSession();
}
