/*
 * Declares handling of push data maps and the delayed or immediate execution of an action on an
 * activity, each as a Completable.
 */
package com.zenberel.delivery.notifications.action_push;

import android.content.Context;

import io.reactivex.Completable;

import java.util.Map;

import app.screens.base.BaseActivity;

public interface PushActionHandler {

    Completable handlePushData(Context context, Map<String, String> data);

    Completable scheduleAction(BaseActivity activity, long delay);

    Completable executeAction(BaseActivity activity);

}
