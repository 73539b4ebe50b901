/*
 * Fluent builder that gathers dialog settings and turns them into an AlertMessage. Each setter
 * stores one value and returns this; resource-id variants resolve text immediately through the
 * builder's Context, and button setters wrap a DialogInterface listener in a Kotlin-style callback
 * inside an AlertOption. build() passes every field, set or not, to the AlertMessage constructor.
 */
package ru.mibetec.base.ui.alerts;

import android.content.Context;
import android.content.DialogInterface;

import app.context.App;

import kotlin.Unit;

public class AlertDialogBuilder {

    /**
     * Dialogs are cancelable unless setCancelable(false) is called; every other field starts null.
     */
    private boolean cancelable = true;
    private CharSequence title;
    private CharSequence message;
    private AlertIcon customView;
    private AlertOption neutralButton;
    private AlertOption negativeButton;
    private AlertOption positiveButton;

    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;

    private final Context context;

    /**
     * Falls back to the application context from App, so callers need not pass a Context.
     */
    public AlertDialogBuilder() {
        this(App.getAppContext());
    }

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitleRes(int title) {
        // The text is looked up at call time through context.getString, not when build() runs.
        this.title = context.getString(title);
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * No validation happens: an unset title, message, icon or button reaches AlertMessage as null,
     * and build() does not reset fields, so the builder can be built from again.
     */
    public AlertMessage build() {
        return new AlertMessage(
                customView,
                title,
                message,
                positiveButton,
                negativeButton,
                neutralButton,
                cancelable,
                cancelListener,
                dismissListener);
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCustomView(AlertIcon customView) {
        this.customView = customView;
        return this;
    }

    public AlertDialogBuilder setMessageRes(int message) {
        // As with the title, the message resource is resolved immediately.
        this.message = context.getString(message);
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        // Negative buttons default to the outlined style.
        return setNegativeButton(text, AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setNegativeButton(int text, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        // The callback ignores the dialog and which-button arguments, calling the listener with
        // null and 0, skipping it when null, and returns Unit.INSTANCE as the Kotlin function type
        // expects. A second call replaces the earlier negative button.
        this.negativeButton = new AlertOption(context.getString(text),style ,() -> {
            if (listener != null)
                listener.onClick(null, 0);
            return Unit.INSTANCE;
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setNegativeButton(text, AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        this.negativeButton = new AlertOption(text,style ,() -> {
            if (listener != null)
                listener.onClick(null, 0);
            return Unit.INSTANCE;
        });
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
        // Neutral buttons have no style overload and are always outlined.
        this.neutralButton = new AlertOption(context.getString(text),AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE ,() -> {
            if (listener != null)
                listener.onClick(null, 0);

            return Unit.INSTANCE;
        });
        return this;
    }

    public AlertDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.neutralButton = new AlertOption(text,AlertOption.OptionStyle.OutlinedOptionStyle.INSTANCE ,() -> {
            if (listener != null)
                listener.onClick(null, 0);

            return Unit.INSTANCE;
        });
        return this;
    }

    public AlertDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Stored as-is and handed to AlertMessage; the builder never calls it.
        this.cancelListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        // Positive buttons default to the plain style, unlike negative and neutral ones.
        return setPositiveButton(text, AlertOption.OptionStyle.PlainOptionStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setPositiveButton(int text, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        this.positiveButton = new AlertOption(context.getString(text),style ,() -> {
            if (listener != null)
                listener.onClick(null, 0);
            return Unit.INSTANCE;
        });
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, AlertOption.OptionStyle.PlainOptionStyle.INSTANCE, listener);
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, AlertOption.OptionStyle style, DialogInterface.OnClickListener listener) {
        // Same wrapping as the other buttons: the listener gets null and 0, and a null listener is
        // skipped.
        this.positiveButton = new AlertOption(text,style ,() -> {
            if (listener != null)
                listener.onClick(null, 0);
            return Unit.INSTANCE;
        });
        return this;
    }
}
