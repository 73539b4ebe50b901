/*
 * Shows alert dialogs from any thread, and keeps alerts that arrive while no activity is on screen
 * until one appears. The single enum constant registers itself as a BaseActivity listener when it
 * is created. postMessage moves to the main thread, then either shows the alert on the current
 * activity or queues it. onActivityDidAppear empties that queue onto the new activity.
 * AlertBuilder collects title, message, buttons and flags into an immutable AlertMessage, which
 * MessageDialog turns into a dialog.
 */
package com.zenberel.delivery.ui.alerts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import app.context.AppContextHolder;
import app.screens.base.BaseActivity;

import java.util.LinkedList;
import java.util.Queue;

/**
 * An enum with one constant gives one process-wide instance, so there is only one queue of pending
 * alerts.
 */
public enum Messenger implements BaseActivity.ActivityListener {

    INSTANCE;

    /**
     * Alerts posted while BaseActivity.getCurrentActivity() returned null, in arrival order.
     * postMessage only touches it on the main thread.
     */
    private Queue<AlertMessage> delayedMessages = new LinkedList<>();

    /**
     * Runs once, when the enum class is first used, so the listener is hooked up before any
     * message is posted.
     */
    Messenger() {
        BaseActivity.registerActivityListener(this);
    }

    public static Messenger getInstance() {
        return INSTANCE;
    }

    /**
     * Needs a window context, so callers pass an activity. If called off the main thread it
     * re-posts itself to the main looper and returns, and the dialog is created on the next pass.
     */
    private void presentMessageAsAlert(final Context context, final AlertMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // dialogs can only be shown from the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    presentMessageAsAlert(context, message);
                }
            });
            return;
        }

        MessageDialog d = new MessageDialog(context, message);
        d.show();
    }

    @Override
    public void onActivityDidAppear(Activity activity) {
        // Flushes every queued alert onto the activity that just appeared, in arrival order. The
        // queue is cleared only after the loop, because removing items while the for-each runs
        // would throw.
        for (AlertMessage message : delayedMessages) {
            presentMessageAsAlert(activity, message);
        }
        delayedMessages.clear();
    }

    @Override
    public void onActivityDidDisappear() {
    }

    @Deprecated
    public void postMessage(final String title, final String message) {
        // Convenience form that builds a plain alert: no buttons, Icon.NONE, cancelable, not
        // sticky, and not dismissed by touching outside.
        postMessage(new AlertMessage(title, message, null, null, null, Icon.NONE, true, null, false, false));
    }

    @Deprecated
    public void postMessage(final AlertMessage message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the queue is only touched on the main thread
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    postMessage(message);
                }
            });
            return;
        }
        // A null current activity means nothing is on screen to host a dialog, so the alert waits
        // in the queue until onActivityDidAppear.
        Activity activity = BaseActivity.getCurrentActivity();
        if (activity == null) {
            delayedMessages.offer(message);
        } else {
            presentMessageAsAlert(activity, message);
        }
    }

    /**
     * Fluent builder for AlertMessage. Every setter returns this so calls can be chained, and
     * build() can be called with any subset of them set.
     */
    public static class AlertBuilder {
        private CharSequence title;
        private CharSequence message;
        private AlertButton positiveButton;
        private AlertButton negativeButton;
        private AlertButton neutralButton;
        private Icon icon;
        private DialogInterface.OnCancelListener onCancelListener;
        private boolean dismissOnTouchOutside;

        private Context context;
        private boolean cancelable;
        private boolean sticky;

        public AlertBuilder() {
            // Uses the application context, so the int overloads resolve string resources right
            // away, when the setter is called, and not when the dialog is shown.
            context = AppContextHolder.getContext();
            // Defaults: cancelable and not sticky. dismissOnTouchOutside stays false unless it is
            // set.
            cancelable = true;
            sticky = false;
        }

        public AlertMessage build() {
            return new AlertMessage(title, message, positiveButton, neutralButton, negativeButton, icon, cancelable, onCancelListener, sticky, dismissOnTouchOutside);
        }

        public AlertBuilder setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public AlertBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertBuilder setSticky(boolean sticky) {
            this.sticky = sticky;
            return this;
        }

        public AlertBuilder setIcon(Icon icon) {
            this.icon = icon;
            return this;
        }

        public AlertBuilder setMessage(int messageId) {
            this.message = context.getString(messageId);
            return this;
        }

        public AlertBuilder setMessage(CharSequence charSequence) {
            this.message = charSequence;
            return this;
        }

        public AlertBuilder setNeutralButton(int textid, DialogInterface.OnClickListener listener) {
            this.neutralButton = new AlertButton(context.getString(textid), listener);
            return this;
        }
        public AlertBuilder setNeutralButton(CharSequence charSequence, DialogInterface.OnClickListener listener) {
            this.neutralButton = new AlertButton(charSequence, listener);
            return this;
        }

        public AlertBuilder setNegativeButton(int textid, DialogInterface.OnClickListener listener) {
            this.negativeButton = new AlertButton(context.getString(textid), listener);
            return this;
        }

        public AlertBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public AlertBuilder setPositiveButton(int textid, DialogInterface.OnClickListener listener) {
            this.positiveButton = new AlertButton(context.getString(textid), listener);
            return this;
        }

        public AlertBuilder setPositiveButton(CharSequence charSequence, DialogInterface.OnClickListener listener) {
            this.positiveButton = new AlertButton(charSequence, listener);
            return this;
        }

        public AlertBuilder setTitle(int titleId) {
            this.title = context.getString(titleId);
            return this;
        }

        public AlertBuilder setTitle(CharSequence charSequence) {
            this.title = charSequence;
            return this;
        }
    }

    /**
     * Button label plus click listener. The private constructor means only the builder creates
     * buttons. A null listener is allowed, as the OK button in NotAuthorizedActivity shows.
     */
    public static class AlertButton {
        public final CharSequence text;
        public final DialogInterface.OnClickListener listener;

        private AlertButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    /**
     * Immutable description of one alert. Its fields are package-private, so classes in this
     * package, such as MessageDialog, read them directly. It can only be created through
     * AlertBuilder or postMessage(title, message).
     */
    public static class AlertMessage {
        final CharSequence title;
        final CharSequence message;
        final AlertButton positiveButton;
        final AlertButton neutralButton;
        final AlertButton negativeButton;
        final boolean cancelable;
        final DialogInterface.OnCancelListener onCancelListener;
        final boolean sticky;
        final boolean dismissOnTouchOutside;

        @Deprecated
        public void show2() {
            // Sends this message through the singleton's postMessage, so it either shows at once
            // or waits in the queue.
            getInstance().postMessage(this);
        }

        private AlertMessage(CharSequence title, CharSequence message, AlertButton positiveButton, AlertButton neutralButton, AlertButton negativeButton, Icon icon, boolean cancelable, DialogInterface.OnCancelListener onCancelListener, boolean sticky, boolean dismissOnTouchOutside) {
            this.title = title;
            this.message = message;
            this.positiveButton = positiveButton;
            this.neutralButton = neutralButton;
            this.negativeButton = negativeButton;
            this.cancelable = cancelable;
            this.onCancelListener = onCancelListener;
            this.sticky = sticky;
            this.dismissOnTouchOutside = dismissOnTouchOutside;
        }
    }
}
