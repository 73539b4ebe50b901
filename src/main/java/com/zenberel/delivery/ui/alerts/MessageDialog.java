/*
 * Turns a Messenger.AlertMessage into a platform AlertDialog in its constructor, copying the
 * title, message, view, buttons and cancel behaviour. setButton skips absent buttons. For a sticky
 * message, an OnShowListener calls keepOpen on each button once the dialog is shown, which
 * replaces the default click handling with one that only runs the button's listener.
 */
package com.zenberel.delivery.ui.alerts;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

/**
 * Shows a {@link Messenger.AlertMessage}: title, message, an optional custom view and up to three
 * buttons. A sticky message stays open when one of its buttons is pressed.
 */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context, Messenger.AlertMessage message) {
        this(context, message, null);
    }

    public MessageDialog(Context context, final Messenger.AlertMessage message, View view) {
        super(context);
        setTitle(message.title);
        setMessage(message.message);
        if (view != null) {
            setView(view);
        }
        setButton(BUTTON_POSITIVE, message.positiveButton);
        setButton(BUTTON_NEUTRAL, message.neutralButton);
        setButton(BUTTON_NEGATIVE, message.negativeButton);
        setCancelable(message.cancelable);
        setCanceledOnTouchOutside(message.dismissOnTouchOutside);
        setOnCancelListener(message.onCancelListener);
        // getButton returns null until the dialog has been created, so the button click handlers
        // can only be replaced from the show listener.
        if (message.sticky) {
            setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    keepOpen(BUTTON_POSITIVE, message.positiveButton);
                    keepOpen(BUTTON_NEUTRAL, message.neutralButton);
                    keepOpen(BUTTON_NEGATIVE, message.negativeButton);
                }
            });
        }
    }

    private void setButton(int which, Messenger.AlertButton button) {
        if (button != null) {
            setButton(which, button.text, button.listener);
        }
    }

    private void keepOpen(final int which, final Messenger.AlertButton button) {
        Button view = getButton(which);
        // A missing button or button view leaves that slot alone, so a message with only a
        // positive button still works.
        if (button == null || view == null) {
            return;
        }
        // The platform's handler dismisses the dialog after running the listener. This handler
        // only calls the listener with the same which value, so the dialog stays open unless the
        // listener closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (button.listener != null) {
                    button.listener.onClick(MessageDialog.this, which);
                }
            }
        });
    }
}
